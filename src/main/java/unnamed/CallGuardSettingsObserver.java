/*
 * Content observer created without a handler that asks the owning CallGuardHelper to recheck the
 * call log on every reported change.
 */
package unnamed;

import android.database.ContentObserver;

class CallGuardSettingsObserver extends ContentObserver {
	final CallGuardHelper owner;

	public CallGuardSettingsObserver(CallGuardHelper paramOwner) {
		super(null);
		this.owner = paramOwner;
	}

	public void onChange(boolean paramBoolean) {
		super.onChange(paramBoolean);
		this.owner.checkCallLog();
	}
}
