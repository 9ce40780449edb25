/*
 * Gesture listener that consumes every single tap-up by returning true. The seek bar it stores is
 * not read here.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.qihoo.vpnmaster.views.MySeekBar;

public class SeekBarTapListener extends GestureDetector.SimpleOnGestureListener {

	final MySeekBar seekBar;
	
	public SeekBarTapListener(MySeekBar seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return true;
	}
	
}
