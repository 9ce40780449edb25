/*
 * Holds a name, a state and start and end times; the state starts at -1.
 */
package unnamed;

class CallRecord2 {
	String name;
	int state;
	long startTime;
	long endTime;

	CallRecord2() {
		this.state = (this.state = -1);
	}
}
