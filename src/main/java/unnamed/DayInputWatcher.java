/*
 * Keeps an editable field to a day-of-month value by editing the text after each change instead of
 * rejecting keystrokes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public class DayInputWatcher implements TextWatcher {

	private static final String TAG = DayInputWatcher.class.getSimpleName();

	@Override
	public void afterTextChanged(Editable s) {

		if (s.length() < 1)
			return;

		char firstChar = s.charAt(0);
		// A leading zero is removed at once, so "05" becomes "5". Otherwise the whole text is
		// parsed, and above 31 the second character is dropped: typing "4" then "5" gives 45 > 31,
		// which reverts to "4".
		if (firstChar == '0') {
			s.delete(0, 1);
		} else {
			int value = Integer.valueOf(s.toString()).intValue();
			if (value > 31) {
				s.delete(1, 2);
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
