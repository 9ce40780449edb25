/*
 * Labels a traffic amount with the year and month of a calendar, and the label is formatted once
 * at construction.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class MonthTrafficEntry implements Labeled {
	private final String key;
	private final double value;

	public MonthTrafficEntry(Calendar calender, double value) {
		// "yyyyMM" gives four year digits then a zero-padded two-digit month, and later changes to
		// the passed Calendar leave the key unchanged.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMM", Locale.getDefault());
		this.key = fmt.format(calender.getTime());
		this.value = value;
	}

	@Override
	public String getLabel() {
		return key;
	}

	@Override
	public Object getTag() {
		return value;
	}
}
