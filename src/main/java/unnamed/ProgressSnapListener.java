/*
 * Snaps a released seek bar to the nearest of five levels and hands the level index to the owner;
 * progress changes during dragging are ignored.
 */
package unnamed;

import android.widget.SeekBar;

class ProgressSnapListener implements SeekBar.OnSeekBarChangeListener {
    final MainViewContainer owner;

    ProgressSnapListener(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int _progress = seekBar.getProgress();
        int _diff = Integer.MAX_VALUE;
        int selectedLevelIndex = 0;

        // snap to the nearest of the five levels (0, 25, 50, 75, 100)
        for (int i = 0; i < 5; ++i) {
            int _diffStep = Math.abs(_progress - i * 25);
            // Only a strictly smaller distance replaces the choice; progress 62 is 12 from 50 and
            // 13 from 75, so index 2 is sent.
            if (_diff > _diffStep) {
                _diff = _diffStep;
                selectedLevelIndex = i;
            }
        }

        owner.onLevelSelected(selectedLevelIndex);
    }
}
