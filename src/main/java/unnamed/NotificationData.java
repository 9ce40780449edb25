/*
 * Carries the icon, texts, counts, progress value and pending intents for one notification, which
 * the helper's updateNotification copies into the notification and its content view. Most fields
 * are public and set directly, while the title, summary and progress setters filter their input
 * before storing it. clone goes through copy.
 */
package unnamed;

import android.app.PendingIntent;
import android.text.TextUtils;

/**
 * Holder for notification content. clone is shallow, so copies share the CharSequence and
 * PendingIntent references.
 */
class NotificationData implements Cloneable {

	public int icon = StringIds.common_default_notification_icon;
	/**
	 * Empty defaults fail the helper's isEmpty checks, so fresh data leaves the shown title and
	 * summary text in place.
	 */
	public CharSequence tickerText = "";
	CharSequence title = "";
	CharSequence summary = "";
	/**
	 * Package access lets code write this field directly and bypass the clamp in
	 * setNetTrafficProgress. The helper then ignores any value outside 0..100.
	 */
	int netTrafficProgress;
	private CharSequence altText;
	private PendingIntent clickIntent;
	/**
	 * When true, the helper hides the single text view and shows the alternate one. Either way,
	 * altText fills whichever view is visible.
	 */
	private boolean altLayout;
	private int style;
	public PendingIntent contentIntent;
	public PendingIntent smsIntent;
	public PendingIntent callIntent;
	public PendingIntent trafficIntent;
	public PendingIntent moreIntent;
	public PendingIntent settingsIntent;
	public int smsCount;
	public int callCount;

	@Override
	protected Object clone()
	{
		return copy();
	}

	@Override
	public String toString()
	{
		return icon + NetTrafficNotifier.wrapForLog(tickerText) +
				NetTrafficNotifier.wrapForLog(title)+
				NetTrafficNotifier.wrapForLog(summary) +
				"--smsNum" + smsCount + "--callNum" + callCount +
				"--netTrafficProgress" + netTrafficProgress;
	}

	public void setStyle(final int style) {
		this.style = style;
	}

	public int getStyle() {
		return this.style;
	}
	
	
	protected NotificationData copy()
	{
		try
		{
			// This cannot throw, because the class implements Cloneable, so copy returns the
			// clone.
			return (NotificationData) super.clone();
		}catch(CloneNotSupportedException e)
		{
		}
		return null;
	}

	/**
	 * Null or empty input keeps the previous title; setSummary behaves the same way.
	 */
	public void setTitle(CharSequence title) {

		if (!TextUtils.isEmpty(title))
			this.title = title;
	}

	public CharSequence getTitle() {
		return title;
	}
	
	public void setSummary(CharSequence summary) {
		if (!TextUtils.isEmpty(summary))
			this.summary = summary;
	}

	/**
	 * Clamps to 0..100; for example, 150 becomes 100 and -3 becomes 0.
	 */
	public void setNetTrafficProgress(int netTrafficProgress) {
		if (netTrafficProgress < 0)
			this.netTrafficProgress = 0;
		else if (netTrafficProgress > 100)
			this.netTrafficProgress = 100;
		else
			this.netTrafficProgress = netTrafficProgress;
	}

	public boolean isAltLayout() {
		return altLayout;
	}

	public void setAltLayout(boolean altLayout) {
		this.altLayout = altLayout;
	}

	public CharSequence getAltText() {
		return altText;
	}

	public void setAltText(CharSequence altText) {
		this.altText = altText;
	}

	public PendingIntent getClickIntent() {
		return clickIntent;
	}

	public void setClickIntent(PendingIntent clickIntent) {
		this.clickIntent = clickIntent;
	}
}
