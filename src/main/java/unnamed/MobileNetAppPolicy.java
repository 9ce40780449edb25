/*
 * Cache keys for the two strategies. The receiver picks PERMIT when the permit flag is set.
 */
package unnamed;

enum MobileNetAppPolicy {

	KEEP_FORBID,
	PERMIT;

}
