package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;

/**
 * Fades a row's icon out, then stops that app and takes its row off the big float window's list.
 */
class AppKillAnimation extends AlphaAnimation implements Animation.AnimationListener {
    final RunAppAdapter adapter;
    final View view;
    final int position;

    AppKillAnimation(RunAppAdapter adapter, View view, int position) {
        super(1F, 0F);
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        setDuration(300L);
        setAnimationListener(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (position < adapter.entries.size()) {
            FirewallManageListItemEntity entity = (FirewallManageListItemEntity) adapter.entries.remove(position);
            adapter.activityManager.killBackgroundProcesses(entity.getmAppPackageName());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
