package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one app row (type 3), kept as the row's tag so they are not looked up again.
 */
class AppItemHolder {
    /**
     * Icon
     */
    ImageView icon;
    /**
     * Name
     */
    TextView name;
    /**
     * Received Text
     */
    TextView receivedText;
    /**
     * Sent text 
     */
    TextView sentText;
    /**
     * Received bar
     */
    View receivedBar;
    /**
     * Sent bar
     */
    View sentBar;
}
