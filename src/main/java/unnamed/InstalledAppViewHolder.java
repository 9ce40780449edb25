/*
 * Caches one installed-app row's views and its reusable click listener.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class InstalledAppViewHolder
{
    ImageView icon;
    
    TextView label;
    
    TextView summary;
    
    InstalledAppClickListener clickListener;
}
