/*
 * On an SMS content change, posts a RefreshRunnable2 to the owner's UI handler unless the owner is
 * destroyed or its context is a finishing Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qihoo.nettraffic.ui.lifecycle.ActivityLifecycle;

class PeriodicRefreshTask extends SmsContentObserver {
    final MainViewContainer owner;

    PeriodicRefreshTask(MainViewContainer self, Context context) {
        super(context);
        this.owner = self;
    }

    @Override
    public void onSmsChanged() {
        byte _postFlag = 0;
        // A null or non-Activity context does not block the post; only the lifecycle state then
        // matters.
        if (ActivityLifecycle.destory.ordinal() != owner.lifecycleState.ordinal() && (owner.context == null || !(owner.context instanceof Activity) || !((Activity) owner.context).isFinishing())) {
            _postFlag = 1;
        }

        if (_postFlag == 1 && owner.uiHandler != null) {
            owner.uiHandler.post(new RefreshRunnable2(this));
        }
    }
}
