/*
 * Turns a tap on a menu list row into an activity launch for that row, using the owning
 * container's context, and then reports one event code for each handled row through the same
 * container.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qihoo360.mobilesafe.my.ui.about.AboutActivity;
import com.qihoo360.mobilesafe.my.ui.about.FeedbackActivity;
import com.qihoo360.mobilesafe.nettraffic.ui.settings.NetTrafficNewSettingsViewS2;
import com.qihoo360.mobilesafe.service.UpdateService;
import com.qihoo360.mobilesafe.update.UpdateScreen;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainViewContainer owner;

    /**
     * The container is kept as given; every row handler reads its context and calls its
     * reportEvent.
     */
    MenuItemClickListener(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions 0 to 3 open settings, feedback, update and about; any other position does
        // nothing.
        switch (position) {
            case 0:
                owner.context.startActivity(new Intent(owner.context, NetTrafficNewSettingsViewS2.class));
                owner.reportEvent("12014");
                break;
            case 1:
                owner.context.startActivity(new Intent(owner.context, FeedbackActivity.class));
                owner.reportEvent("12015");
                break;
            case 2:
                // A ready update opens its screen directly; otherwise AppBootstrap starts the
                // update screen.
                if (UpdateService.isUpdateReady()) {
                    Intent _updateIntent = new Intent(owner.context, UpdateScreen.class);
                    // Single top reuses an update screen already at the top of the task rather
                    // than stacking a second copy.
                    _updateIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    owner.context.startActivity(_updateIntent);
                } else {
                    AppBootstrap.startUpdateScreen(owner.context, false);
                }
                // Reported after either branch, so the update row always logs the same code.
                owner.reportEvent("12016");
                break;
            case 3:
                owner.context.startActivity(new Intent(owner.context, AboutActivity.class));
                // As the last case it needs no break; position 3 ends the switch here.
                owner.reportEvent("12017");
        }
    }
}
