package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of the big float window's app list.
 */
public class AppItemViewHolder {
    public ImageView mIcon;
    public ImageView mKillImage;
    public TextView mSneakTv;
    public TextView mSpeedTv;
}
