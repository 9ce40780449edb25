/*
 * Builds and maintains one ongoing notification, and picks a text color that suits the device's
 * status bar. An instance owns a single Notification. updateView installs one of four custom
 * layouts, chosen by detail mode and background brightness, through setNotificationView.
 * updateNotification then fills that layout from NotificationData. show, showForeground, cancel
 * and stopForeground post or remove it under the fixed id 179911. The static color lookup caches
 * its answer in cachedTextColor. From SDK 9 on it tries display tables, background sampling, model
 * tables and then a system style; below 9 it reads an inflated default notification; grey is the
 * last resort.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NotificationHelper {

	private final static String tag = "NotificationConfigure";

	/**
	 * Read once at class load; every version check below compares against it.
	 */
	public final static int sdkVersion = Build.VERSION.SDK_INT;
	private final Context context;
	private final Notification notification;
	private final NotificationManager notificationManager;
	/**
	 * Grey fallback color; its grey value is exactly 130, which isDarkBackground counts as dark.
	 */
	public static final int defaultTextColor = Color.rgb(130, 130, 130);
	/**
	 * Shared by all instances; stays -1 until getContentViewId finds a positive id, then keeps it.
	 */
	public static volatile int cachedContentViewId = -1;
	/**
	 * Last color that getTextColor resolved; null before the first call and never set back to null
	 * after it.
	 */
	public static volatile Integer cachedTextColor = null;

	NotificationHelper(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = NotificationFactory.createNotification(StringIds.common_default_notification_icon,
				"", System.currentTimeMillis());
		// Plain assignment replaces any flags the factory set, leaving only the ongoing flag.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		updateWhenTime();
	}

	/**
	 * Does nothing with null data. Icon, ticker and click intent always change; the layout is
	 * touched only once a content view exists, for example after updateView.
	 */
	void updateNotification(NotificationData data) {
		if (data != null && notification != null) {

			notification.icon = data.icon;
			notification.tickerText = data.tickerText;
			notification.contentIntent = data.contentIntent;
			if (notification.contentView != null) {
				final int callCount = data.callCount;
				final int smsCount = data.smsCount;
				
				
				// An empty title or summary leaves the previous text in place.
				if (!TextUtils.isEmpty(data.title))
					notification.contentView.setTextViewText(StringIds.notification_title_id, data.title);
				
				
				// The summary is formatted into a resource string and parsed as HTML, so markup in
				// it renders.
				if (!TextUtils.isEmpty(data.summary))
					notification.contentView.setTextViewText(StringIds.notification_textview_speedometer, 
							Html
							.fromHtml(context.getResources()
									.getString(StringIds.net_traffic_notification_summary_format, data.summary))
					);

				// Out-of-range values such as -1 or 101 leave the bar as it was; 0 to 100 maps
				// straight onto a maximum of 100.
				if (data.netTrafficProgress >= 0 && data.netTrafficProgress <= 100)
					notification.contentView.setProgressBar(StringIds.notification_pb_speedometer, 100, data.netTrafficProgress, false);

				bindContentData(data);
			}
		}
	}

	/**
	 * set notification event when notify and call
	 */
	void updateWhenTime(){

		// Milliseconds in one day, 86,400,000, which fits in an int.
		final long today = 86400 * 1000;
		long notifyWhen = 17000000L;
		// From SDK 14 on, when becomes the next whole-day boundary since the epoch: now =
		// 129,600,000 (1.5 days) gives (1 + 1) * 86,400,000 = 172,800,000. Older SDKs keep the
		// fixed 17,000,000.
		if(sdkVersion >= 14)
			notifyWhen = (System.currentTimeMillis() / today + 1) * today ;
		
		Log.i(tag,"notifyWhen="+notifyWhen);
		notification.when = notifyWhen;
	}
	
	/**
	 * when is refreshed before each post, and any exception from posting is swallowed.
	 */
	void show(Context context) {
		try {
			updateWhenTime();
			notificationManager.notify(179911, notification);
		} catch (Exception e) {
		}
	}

	/**
	 * With the ticker cleared, a later post shows no ticker text until updateNotification sets one
	 * again.
	 */
	void cancel() {
		notificationManager.cancel(179911);
		notification.tickerText = null;
	}

	/**
	 * Uses the same id 179911 as show; exceptions are swallowed.
	 */
	void showForeground(Service service) {

		updateWhenTime();
		try {
			service.startForeground(179911, notification);
		} catch (Exception e) {
		}
	}

	void stopForeground(Service service) {

		try {
			// Passing true also removes the notification; the ticker is then cleared, as in
			// cancel.
			service.stopForeground(true);
		} catch (Exception e) {
		}
		notification.tickerText = null;
	}

	/**
	 * Replaces the whole content view, so it must run before updateNotification fills the fields.
	 * isDarkBackground refreshes the cached color when latest is true.
	 */
	void updateView(Context context, boolean isEventDetail, boolean latest, NotificationData data) {
		
		if (isEventDetail) {
			if (isDarkBackground(context, latest)) {
				setNotificationView(context, notification, StringIds.notification_remoteview_dark,
						notification.contentIntent, StringIds.notification_title_id);
			} else {
				setNotificationView(context, notification, StringIds.notification_remoteview_light,
						notification.contentIntent, StringIds.notification_title_id);
			}
		} else {
			if (isDarkBackground(context, latest)) {
				setNotificationView(context, notification, StringIds.notification_remoteview_night,
						notification.contentIntent, StringIds.notification_title_id);
			} else {
				setNotificationView(context, notification, StringIds.notification_remoteview_day,
						notification.contentIntent, StringIds.notification_title_id);
			}
		}
		// getTextColor falls back to defaultTextColor, so this branch runs; with false it returns
		// the value that isDarkBackground just cached.
		if (getTextColor(context, false) != null) {
			notification.contentView.setTextColor(StringIds.notification_title_id, getTextColor(context, false));
			notification.contentView.setTextColor(StringIds.notification_small_title, getTextColor(context, false));
			notification.contentView.setTextColor(StringIds.notification_textview_time, getTextColor(context, false));
		}
		// Displays 320 or wider get fixed sizes: 16 for the title and 14 for the summary line.
		if(NotificationFactory.getDisplayWidth() >= 320){
			notification.contentView.setFloat(StringIds.notification_title_id, "setTextSize", 16);
			notification.contentView.setFloat(StringIds.notification_textview_speedometer, "setTextSize", 14);
		}
	}

	/**
	 * Exactly one of the two text views is visible, and both branches give it getAltText; the
	 * click intent goes on the container either way.
	 */
	private void bindContentData(NotificationData data) {

		if (data.isAltLayout()) {
			notification.contentView.setViewVisibility(StringIds.notification_textview_single, View.GONE);
			notification.contentView.setViewVisibility(StringIds.notification_tv_del,
					View.VISIBLE);
			notification.contentView.setTextViewText(
							StringIds.notification_tv_del,
							data.getAltText());

		} else {
			notification.contentView.setViewVisibility(StringIds.notification_textview_single,
					View.VISIBLE);
			notification.contentView.setViewVisibility(StringIds.notification_tv_del,
					View.GONE);
			notification.contentView.setTextViewText(
					StringIds.notification_textview_single,
					data.getAltText());
		}
		notification.contentView.setOnClickPendingIntent(
				StringIds.notification_ll_del,
				data.getClickIntent());
	}
	
	/**
	 * Computes a rounded weighted grey: rgb(130,130,130) gives (130*1000 + 500) / 1000 = 130, so
	 * the grey fallback counts as dark, while white gives 255 and does not.
	 */
	public static boolean isDarkBackground(Context context, boolean lateast) {

		boolean isDark = false;
		Integer textColor = getTextColor(context, lateast);
		if (textColor != null) {
			int grey = (Color.red(textColor) * 299 + Color.green(textColor) * 587 +
                    Color.blue(textColor) * 114 + 500) / 1000;
			// Only values below 120, or exactly 130, count as dark; 120 to 129 and anything above
			// 130 do not.
			if(grey < 120 || grey == 130)
				isDark = true;
		}
		return isDark;
	}

	/**
	 * Returns the cache unless it is empty or lateast forces a new lookup; the result is never
	 * null and always becomes the new cache.
	 */
	public static Integer getTextColor(Context context, boolean lateast)
	{
		Integer textColor = cachedTextColor;
		if(textColor == null || lateast)
    	try
    	{
    		// SDK 9 and up uses resolveTextColor, then the system event-title style applied to a
    		// throwaway TextView; below 9 it reads the title color from an inflated default
    		// notification.
    		if(sdkVersion >= 9 )
    		{
    			textColor = resolveTextColor(context);

    			if(textColor == null)
    			{
    				TextView tview = new TextView(context);
    				final String TITLE_STYLE_TWEAK = "TextAppearance.StatusBar.EventContent.Title";
    				// getIdentifier returns 0 when the style does not exist.
    				int styleId = Resources.getSystem().getIdentifier("TextAppearance.StatusBar.EventContent.Title", "style", "android");
					Log.d(tag, TITLE_STYLE_TWEAK + styleId);
    				tview.setTextAppearance(context, styleId);
    				textColor = tview.getTextColors().getDefaultColor();
    			}
    		} else {
    			textColor = getTextColorFromNotification(context);
    		}
    	}
    	catch(Exception e)
    	{
    		// Any failure falls through to the grey default below.
    		textColor = null;
    	}

	    if (textColor == null) {
			// show as dark background
			textColor = defaultTextColor;
		}

		cachedTextColor = textColor;

    	return textColor;
	}

	/**
	 * Builds a default notification with known title text, applies its content view into a
	 * throwaway parent, and finds the text view showing that title; returns null on any failure.
	 */
	private static Integer getTextColorFromNotification(Context context) {
		Integer textColor = null;
		try {
			Notification notification = NotificationFactory.createDefaultNotification();
			notification.setLatestEventInfo(context, context.getString(StringIds.notification_text),
					context.getString(StringIds.notification_text2), null);
			LinearLayout parent = new LinearLayout(context);
			ViewGroup content = (ViewGroup) notification.contentView.apply(context, parent);
			if (content != null && content instanceof ViewGroup) {
				textColor = findTextColor(content, context.getString(StringIds.notification_text));
				parent.removeAllViews();
			}
		} catch (Exception e) {
		}
		return textColor;
	}

	/**
	 * Depth-first search over children in order; returns the color of the first TextView whose
	 * text equals targetText, or null when none matches, including an empty group.
	 */
	private static Integer findTextColor(ViewGroup content, String targetText) {

		int count = content.getChildCount();
		for (int i = 0; i < count; i++) {
			if (content.getChildAt(i) instanceof TextView) {
				TextView childText = (TextView) content.getChildAt(i);
				if (targetText.equals(childText.getText().toString())) {
					return childText.getTextColors().getDefaultColor();
				}
			} else if (content.getChildAt(i) instanceof ViewGroup) {
				Integer found = findTextColor((ViewGroup) content.getChildAt(i), targetText);
				if (found != null)
					return found;
			}

		}
		return null;
	}

	/**
	 * Order: one exact display string returns null at once so the caller uses the system style,
	 * then the display tables, then background sampling, then the model tables; null when all of
	 * them decline.
	 */
	private static Integer resolveTextColor(Context context) {
		Integer textColor = null;
		// Lower-cased so the exact-match tables can hold lower-case entries.
		final String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase();
		if ("msm8625-user 4.1.2 jzo54k eng.zyc.20140213.155540 test-keys".equals(display))
			return null;

		// get color by Build.DISPLAY
		textColor = getColorForDisplay(display);
		if(textColor != null)
			return textColor;

		
    	//get color from real notification's background
        try
        {
        	Drawable drawable = getNotificationBackground(context);

			textColor = null;
        	// Only bitmap and nine-patch backgrounds are sampled; any other drawable, or none,
        	// goes straight to the model tables.
        	if(drawable != null && (drawable instanceof BitmapDrawable
                    || drawable instanceof NinePatchDrawable))
        	{
        		int bitmapWidth = drawable.getIntrinsicWidth();
        		int bitmapHeight = drawable.getIntrinsicHeight();
				// Non-opaque backgrounds get an alpha-capable config so transparency survives the
				// draw.
				Bitmap bitmap = Bitmap.createBitmap(
                        bitmapWidth, bitmapHeight, drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
				boolean hasTransparent = drawable.getOpacity() != PixelFormat.OPAQUE;
        		int all = 0;
        		int red = 0;
        		int green = 0;
        		int blue = 0;
        		int alpha = 0;
        		if(null != bitmap)
        		{
					Log.d(tag, "null != bitmap");
        			Canvas canvas = new Canvas(bitmap);
        			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        			drawable.draw(canvas);
        			int height = bitmap.getHeight();
        			int width = bitmap.getWidth();
        			// Samples a grid at multiples of a quarter of each side: 8x8 gives x and y in
        			// {2, 4, 6}, 9 samples; a width of 9 gives step 2 and x in {2, 4, 6, 8}. The
        			// check for 4 or more keeps the step above zero, since a zero step would never
        			// advance.
        			if(width >=4 && height >= 4)
        			for(int i = width / 4; i < width; i += (width / 4))
            		{
            			for(int j = height / 4; j < height; j += (height / 4))
            			{

            	            all++;
            	            red += Color.red(bitmap.getPixel(i,j));
            	            green +=  Color.green(bitmap.getPixel(i,j));
            	            blue +=  Color.blue(bitmap.getPixel(i,j));
            	            if(hasTransparent)
            	            	alpha += Color.alpha(bitmap.getPixel(i,j));
            			}
            		}

        			// Averages each channel over the samples and combines them into one grey, with
        			// the same weights as isDarkBackground.
        			if(0 != all)
        			{
			            int r = red / all;
			            int g = green / all;
			            int b = blue / all;
			            int grey;
			            grey = (r * 299 + g * 587 + b * 114 + 500) / 1000;

						Log.d(tag, "" + hasTransparent + " " + grey + all);
						// A translucent background decides only when the average alpha exceeds 5;
						// an alpha total of 40 over 9 samples gives 4 and leaves the color null.
						// Grey below 120 gives white text, anything else black.
						if (!hasTransparent || alpha/all > 5) {
							if(grey < 120)
								textColor = Color.WHITE;
							else
								textColor = Color.BLACK;
						}

        			}

        		}

        	}
    	}catch(Throwable e)
    	{
    	}

		// Also reached after any Throwable during sampling, including a failed bitmap allocation.
		if (textColor == null)
			textColor = getTextColorForModel();
		return textColor;
	}

	/**
	 * Applies only from SDK 14 on and returns either the grey default or null.
	 */
	private static Integer getTextColorForModel() {
		String machine = Build.MODEL;
		HashMap<String, ArrayList<Integer>> exceptionSdks = new HashMap<String, ArrayList<Integer>>();
		exceptionSdks.put("vivo x3t", null);
		exceptionSdks.put("vivo x909t", null);
		exceptionSdks.put("vivo s3", null);
		exceptionSdks.put("vivo v1", null);
		exceptionSdks.put("vivo s7i(t)", null);

		HashMap<String, ArrayList<Integer>> exceptionModels = new HashMap<String, ArrayList<Integer>>();
		exceptionModels.put("bbk s6t", null);
		exceptionModels.put("bafei b610", null);

		ArrayList<Integer> imiAries =  new ArrayList<Integer>();
		imiAries.add(15);
		exceptionModels.put("imi", imiAries);
		// An empty model name skips both tables.
		if (TextUtils.isEmpty(machine))
			return null;
		if(sdkVersion >= 14) {
			machine = machine.toLowerCase();
			// Models with this prefix get grey unless listed in exceptionSdks; every listed entry
			// has a null list, so listed models return null.
			if (machine.startsWith("vivo")) {
				if (!exceptionSdks.containsKey(machine)) {
					return defaultTextColor;
				} else {
					if (exceptionSdks.get(machine) != null && !exceptionSdks.get(machine).contains(sdkVersion)){
						return defaultTextColor;
					}
				}
			} else {
				// Other models get grey only when listed: a null list means any SDK, and the one
				// non-null list means SDK 15 only.
				if (exceptionModels.containsKey(machine)) {
					if(exceptionModels.get(machine) == null)
						return defaultTextColor;
					if(exceptionModels.get(machine).contains(sdkVersion)) {
						return defaultTextColor;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Inflates the default notification's layout directly and returns the current drawable of its
	 * root background; a missing background throws, is caught, and gives null.
	 */
	public static Drawable getNotificationBackground(Context context) {

		Drawable drawable = null;
		try
		{
			Notification notification = NotificationFactory.createDefaultNotification();
			notification.setLatestEventInfo(context, context.getString(StringIds.notification_text),
					context.getString(StringIds.notification_text2), null);
			LinearLayout parent = new LinearLayout(context);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View view = inflater.inflate(notification.contentView.getLayoutId(), parent, false);
			if(null != view)
				drawable = view.getBackground().getCurrent();
		}catch(Throwable e)
		{
		}

		return drawable;

	}

	/**
	 * Exact matches only against the lower-cased display: the first list gives grey, the second
	 * white, and anything else null.
	 */
	private static Integer getColorForDisplay(String display) {
		final String[] deviceGrey = {
				"l1e.dd.fw.f8.0813.v3.02",
				"l1ets.hykj3.q.f9.1217.v3.05",
				"pm202cf_old_f700_ch1_v1.0.5",
				"2.3.007.p1.131114.5218d"
		};

		final String[] deviceWhite = {
				"x909trom_12_140516_beta"
		};

		final List<String> listGrey = Arrays.asList(deviceGrey);
		final List<String> listWhite = Arrays.asList(deviceWhite);
		if(listGrey.contains(display))
			return defaultTextColor;
		else if(listWhite.contains(display))
			return Color.WHITE;
		return null;
	}

	/**
	 * For one Build.HOST value from SDK 14 on, it keeps the system template and nests layout id
	 * inside its content container. Elsewhere, or if any step fails, the whole content view
	 * becomes layout id. A non-null intent also replaces the click intent.
	 */
	public static void setNotificationView(Context context, Notification notification,
			int id, PendingIntent intent, int titleId) {

		Log.d(tag,sdkVersion + "  "+ Build.MODEL + "  "+Build.DISPLAY+ "  "+Build.DEVICE);
		boolean inflateSuccess = false;
		if ("smartisan".equals(Build.HOST) && sdkVersion >= 14) {
			try {
			notification.setLatestEventInfo(context, context.getString(StringIds.notification_text),
					context.getString(StringIds.notification_text2), intent);
			// removeAllViews followed by addView swaps the template's children for this layout; a
			// non-positive id skips the swap and leads to the fallback.
			int contentId =  getContentViewId(context);
			if(contentId > 0)
			{
				notification.contentView.removeAllViews(contentId);
				RemoteViews remoteViews = new RemoteViews(context.getPackageName(), id);
				notification.contentView.addView(contentId, remoteViews);
				inflateSuccess = true;
			}
			}catch(Throwable e)
			{
			}
			// If the title cannot be made visible, the nesting is marked failed and the fallback
			// below replaces it.
			if(inflateSuccess && titleId > 0)
				try
				{
					notification.contentView.setViewVisibility(titleId, View.VISIBLE);
				} catch(Throwable e)
				{
					inflateSuccess = false;
				}
		}

		if (!inflateSuccess) {
			notification.contentView = null;
			notification.contentView = new RemoteViews(context.getPackageName(), id);
		}
		if (intent != null) {
			notification.contentIntent = intent;
		}
	}

	/**
	 * get the system notification content view id
	 * 
	 * @param context
	 * @return view id if success, a value <= 0 if fail
	 */
	public static int getContentViewId(Context context) {
		// A cache hit returns at once; only positive ids are ever cached.
		int contentViewId = -1;
		try {
			contentViewId = cachedContentViewId;
			if(contentViewId > 0)
				return contentViewId;
			
			Notification notification = NotificationFactory.createDefaultNotification();
			notification.setLatestEventInfo(context, context.getString(StringIds.notification_text),
					context.getString(StringIds.notification_text2), null);
			LinearLayout parent = new LinearLayout(context);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The root id of the inflated default layout is taken as the content container.
			View view = inflater.inflate(notification.contentView.getLayoutId(), parent, false);
			if (null != view) {
				contentViewId = view.getId();
				Log.d(tag, "inflate id" + contentViewId);
			}
		} catch (Throwable e) {
		}

		// Falls back to the system resource id; getIdentifier gives 0 when it is absent, leaving a
		// non-positive result.
		if(contentViewId <= 0)
			contentViewId = Resources.getSystem().getIdentifier("status_bar_latest_event_content", "id", "android");

		if(contentViewId > 0)
			cachedContentViewId = contentViewId;
		
		return contentViewId;
	}

	/**
	 * Only on SDK 18+ for two manufacturers does it test-apply the views; elsewhere it returns
	 * true without inflating. A failed apply does not return false: it logs, posts the error toast
	 * to the main looper, and throws.
	 */
	static boolean canInflate(Context context, RemoteViews remoteViews)
	{
		boolean canInflate = true;
		if(Build.VERSION.SDK_INT >= 18 && ("Sony".equalsIgnoreCase(Build.MANUFACTURER) || "LGE".equalsIgnoreCase(Build.MANUFACTURER)))
			canInflate = false;

		// only these devices get a trial inflation of the views
		if(!canInflate)
		{
			Log.d("notification", "begin");
			View view;
			try
			{
				view = remoteViews.apply(context, new LinearLayout(context));
			}catch(Throwable e)
			{
				Log.e("mobilesafenotification", "can not inflate",e);
				Log.e("mobilesafenotification", remoteViews.toString());
				new Handler(Looper.getMainLooper()).post(new ErrorToastRunnable(context));
				throw new RuntimeException("notfication error");
			}
			Log.e("notification", "end");
			// True when apply produced a view.
			canInflate = view != null;
		}
		return canInflate;
	}

	/**
	 * Returns the live instance, so changes made through it appear in the next post.
	 */
	public Notification getNotification() {
		return notification;
	}
}
