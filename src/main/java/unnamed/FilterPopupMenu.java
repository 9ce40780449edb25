/*
 * Shows a dropdown filter menu of four text items in a PopupWindow placed toward the right edge of
 * the screen below an anchor view. The constructor inflates the layout, sizes the window, fills a
 * ListView through a SimpleAdapter and attaches the caller's click and dismiss listeners. show,
 * dismiss and isShowing then all act on that one window. Click positions 0 to 3 follow the order
 * in which the strings are added.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPopupMenu {

	private final PopupWindow popupWindow;

	/**
	 * Both constants are computed once at class load from the plugin's app context, while the
	 * window size below uses the constructor's context.
	 */
	public static final int marginPx = CommonUIUtils.dip2px(
			NetTrafficPlugin.getInstance().getAppContext(), 10.0F);
	public static final int popupWidthPx = CommonUIUtils.dip2px(
			NetTrafficPlugin.getInstance().getAppContext(), 120.0F);

	public final int screenWidth;
	
	private final Context context;

	public FilterPopupMenu(Context context,
			AdapterView.OnItemClickListener l,
			PopupWindow.OnDismissListener dismissListener) {
		this.context = context;

		WindowManager wm = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		// The display width in pixels is read once, at construction.
		screenWidth = wm.getDefaultDisplay().getWidth();

		LayoutInflater inflater = LayoutInflater.from(this.context);
		View content = inflater.inflate(R.layout.firewall_filter_menu, null);
		// The width matches popupWidthPx; the height is 203 dp plus 2 px.
		popupWindow = new PopupWindow(content, CommonUIUtils.dip2px(this.context, 120.0F),
				CommonUIUtils.dip2px(this.context, 203.0F) + 2);

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// An empty BitmapDrawable gives the window a background, which PopupWindow uses to handle
		// outside touches.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		Map<String, String> d = new HashMap<String, String>();
		d.put("text", this.context.getResources().getString(R.string.tips_app));
		data.add(d);

		d = new HashMap<String, String>();
		d.put("text",
				this.context.getResources().getString(R.string.tips_filter_sys));
		data.add(d);

		d = new HashMap<String, String>();
		d.put("text", this.context.getResources()
				.getString(R.string.tips_filter_gfw));
		data.add(d);

		d = new HashMap<String, String>();
		d.put("text", this.context.getResources().getString(R.string.d_mark));
		data.add(d);

		SimpleAdapter sAdapter = new SimpleAdapter(this.context, data,
				R.layout.firewall_filter_menu_item, new String[] { "text" },
				new int[] { R.id.firewall_filter_menu_item_text });

		final ListView lvMenu = (ListView) content
				.findViewById(R.id.firewall_filter_menu_lv);

		lvMenu.setAdapter(sAdapter);

		lvMenu.setOnItemClickListener(l);

		// With a null listener the window keeps the default dismiss behavior.
		if (dismissListener != null) {
			popupWindow.setOnDismissListener(dismissListener);
		}
	}

	public void show(View anchor) {
		// The offset is measured from the anchor's left edge, so for an anchor at the screen's
		// left the popup ends marginPx from the right edge. Example: a 1080 px screen at 3x
		// density gives 1080 - 30 - 360 = 690. y lifts the popup 15 dp over the anchor's bottom.
		int x = screenWidth - marginPx - popupWidthPx;
		int y = -CommonUIUtils.dip2px(context, 15.0F);
		popupWindow.showAsDropDown(anchor, x, y);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}
}
