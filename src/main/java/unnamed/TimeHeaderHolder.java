package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a type-2 row; each position decides whether it shows as a header or a gap.
 */
class TimeHeaderHolder {
    /**
     * Time row
     */
    LinearLayout timeRow;
    /**
     * Time text
     */
    TextView timeText;
    /**
     * spacer row
     */
    LinearLayout spacerRow;
    /**
     * Separator
     */
    View separator;
}
