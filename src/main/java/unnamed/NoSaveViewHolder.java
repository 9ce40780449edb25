/*
 * Holds one no-save row's container, icon, label, check icon and the click listener rebound on
 * each getView.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NoSaveViewHolder
{
    FrameLayout container;
    
    ImageView icon;
    
    TextView label;
    
    ImageView checkIcon;
    
    AppItemClickListener clickListener;
    
    NoSaveViewHolder()
    {
    }
}
