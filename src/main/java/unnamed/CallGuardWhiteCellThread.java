/*
 * Background thread that writes one number and message record to the phone state store. It holds
 * the owning helper's lock, so the write is serialized with other code synchronized on that
 * helper.
 */
package unnamed;

class CallGuardWhiteCellThread extends Thread {
	final CallGuardHelper owner;
	private final String number;
	private final String message;

	CallGuardWhiteCellThread(CallGuardHelper paramOwner, String paramString1,
			String paramString2) {
		this.owner = paramOwner;
		this.number = paramString1;
		this.message = paramString2;
	}

	public void run() {
		synchronized (this.owner) {
			BlockClientManager.getPhoneStateStore().addRecord(this.owner.context,
					this.number, this.message, BlockConstants.NO_VALUE);
		}
	}
}
