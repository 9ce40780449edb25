/*
 * Immutable record pairing a tab's index and title TextView with the ViewPagerWithTitleStrip that
 * owns it.
 */
package unnamed;

import android.widget.TextView;

import com.qihoo.nettraffic.ui.ViewPagerWithTitleStrip;

public final class TitleStripTab {
    final ViewPagerWithTitleStrip strip;
    public final int index;
    public final TextView titleView;

    public TitleStripTab(ViewPagerWithTitleStrip strip, int index, TextView titleView) {
        this.strip = strip;
        this.index = index;
        this.titleView = titleView;
    }
}
