/*
 * Toggles one app row in and out of the activity's selected package set and swaps its check icon.
 * It then asks the activity to update the selection and, when anything is selected, whether to
 * scroll. NoSaveAppAdapter creates one listener per row view and rebinds it to that row's package
 * on each getView.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qihoo.nettraffic.ui.nosave.AppListActivity;

public class AppItemClickListener implements View.OnClickListener
{
    final AppListActivity activity;
    
    /**
     * True means the row is currently unselected, so the next click adds it; each click flips the
     * value.
     */
    private boolean checked;
    
    private String packageName;
    
    AppItemClickListener(final AppListActivity activity)
    {
        this.activity = activity;
    }
    
    void bind(String pkg, boolean state)
    {
        this.packageName = pkg;
        this.checked = state;
    }
    
    @Override
    public void onClick(View v)
    {
        ImageView check = (ImageView)((FrameLayout)v).findViewById(R.id.app_nosave_item_check_icon);
        if (this.checked)
        {
            AppListActivity.getSelectedPackages(this.activity).add(this.packageName);
            check.setImageResource(R.drawable.nosave_app_item_selected);
            this.checked = false;
        }
        else
        {
            AppListActivity.getSelectedPackages(this.activity).remove(this.packageName);
            check.setImageResource(R.drawable.nosave_app_item_unselected);
            this.checked = true;
        }
        boolean shouldScroll = false;
        int offset = 0;
        
        if (AppListActivity.getSelectedPackages(this.activity).size() > 0)
        {
            int[] pos = new int[2];
            v.getLocationOnScreen(pos);
            if (pos != null)
            {
                // How far the row's top lies below the screen height minus the item and header
                // heights. Example: screen 1920, item 120 and header 300 give a limit of 1500; a
                // row at y=1600 yields 100 and scrolls, while one at 1400 yields 0 and does not.
                offset = pos[1] - (AppListActivity.getScreenHeight(this.activity) - AppListActivity.getItemHeight(this.activity) - AppListActivity.getHeaderHeight(this.activity));
                if (offset > 0)
                {
                    shouldScroll = true;
                }
                else
                {
                    offset = 0;
                }
            }
        }
        AppListActivity.updateSelection(this.activity, shouldScroll, offset);
    }
}
