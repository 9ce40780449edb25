/*
 * Defers a markNumberCall on the owning CallGuardHelper, passing the code and message captured at
 * construction when run executes.
 */
package unnamed;

class CallGuardEventRunnable implements Runnable {
	final CallGuardHelper owner;
	private final int code;
	private final String message;

	CallGuardEventRunnable(CallGuardHelper paramOwner, int paramInt,
			String paramString) {
		this.owner = paramOwner;
		this.code = paramInt;
		this.message = paramString;
	}

	public void run() {
		this.owner.markNumberCall(this.code, this.message);
	}
}
