/*
 * Forwards a tapped level index from the custom seek bar to the owner's onLevelSelected unchanged.
 */
package unnamed;

import com.qihoo.vpnmaster.views.MySeekBar;

class SeekBarClickListener implements MySeekBar.ClickListener {
    final MainViewContainer owner;

    SeekBarClickListener(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onClick(int index) {
        owner.onLevelSelected(index);
    }
}
