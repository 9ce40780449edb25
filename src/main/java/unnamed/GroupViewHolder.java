package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    /**
     * ItemView UI
     **/
    View itemView;
    /**
     * Date
     */
    TextView dateText;
    /**
     * Received Traffic.
     */
    TextView receivedText;
    /**
     * Sent Traffic.
     */
    TextView sentText;
    /**
     * Arrow Icon
     */
    ImageView arrowIcon;

    /**
     * Null when the holder was rebuilt on a recycled view that had no tag.
     */
    GroupClickListener clickListener;
    
}
