package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;
import com.qihoo360.mobilesafe.ui.common.other.CommonWebView;
import com.qihoo360.mobilesafe.ui.common.other.CommonWebViewClientEx;

public class OrderWebViewClient extends CommonWebViewClientEx {
	private OrderWebViewClient(TrafficOrder paramTrafficOrder) {
		order = paramTrafficOrder;
	}

	// Entry point used by TrafficOrder; the tag only selects this constructor
	public OrderWebViewClient(TrafficOrder paramTrafficOrder, TrafficOrderAccessTag accessTag) {
		this(paramTrafficOrder);
	}

	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
		super.onPageFinished(paramWebView, paramString);
		// Both views may already be gone, for example after the screen is torn down, so nothing is
		// touched then.
		if ((TrafficOrder.getWebView(order) == null) || (TrafficOrder.getLoadingView(order) == null))
			return;
		// This URL only arrives here through onReceivedError's loadDataWithBaseURL, so it marks a
		// failed load.
		if ("zy://failurl".equalsIgnoreCase(paramString)) {
			if (TrafficOrder.isWebReady(order)) {
				// Clearing the flag before retrying means a second failure, before the flag is set
				// again, shows the no-network view instead of retrying in a loop.
				TrafficOrder.setWebReady(order, false);
				if (TrafficOrder.getComingType(order) == 2) {
					TrafficOrder.resetOrderView(order);
					TrafficOrder.callToggleOrderStub(order, true);
				} else {
					TrafficOrder.callToggleOrderStub(order, false);
					TrafficOrder.loadOrderPage(order);
				}
			} else {
				TrafficOrder.getLoadingView(order).setVisibility(View.GONE);
				TrafficOrder.getWebView(order).setVisibility(View.GONE);
				TrafficOrder.callToggleNoNetworkView(order, true);
			}
		} else {
			TrafficOrder.getLoadingView(order).setVisibility(View.GONE);
			TrafficOrder.getWebView(order).setVisibility(View.VISIBLE);
			TrafficOrder.callToggleNoNetworkView(order, false);
		}
	}

	@Override
	public void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
		// The sentinel page is skipped so that loading the error placeholder does not flash the
		// loading view.
		if ((TrafficOrder.getWebView(order) != null)
				&& (TrafficOrder.getLoadingView(order) != null)
				&& (!"zy://failurl"
						.equalsIgnoreCase(paramString))) {
			TrafficOrder.getLoadingView(order).setVisibility(View.VISIBLE);
			TrafficOrder.getWebView(order).setVisibility(View.GONE);
			TrafficOrder.callToggleNoNetworkView(order, false);
      }
	}

	@Override
	public void onReceivedError(WebView paramWebView, int paramInt,
			String description, String failingUrl) {
		super.onReceivedError(paramWebView, paramInt, description, failingUrl);
		TrafficOrder.getWebView(order).loadDataWithBaseURL(
				"zy://failurl", "", "text/html",
				"UTF-8", paramWebView.getUrl());
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		try {
      // Interfaces are reinjected before every navigation; a failure is only logged, so navigation
      // still proceeds.
      if ((paramWebView instanceof CommonWebView))
         ((CommonWebView) paramWebView).injectJavascriptInterfaces(paramWebView);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// A page of the order page's own site loads in this same WebView; a page of any other
		// site opens in the system browser, without the interfaces. Returning true keeps the
		// system from handling it.
		Uri target = Uri.parse(paramString);
		Uri orderPage = Uri.parse(String.valueOf(ChargeUtil.getOrderUrl(TrafficOrder.getCardIndex(order))));
		if ((target.getScheme() + "://" + target.getHost() + ":" + target.getPort())
				.equalsIgnoreCase(orderPage.getScheme() + "://" + orderPage.getHost() + ":" + orderPage.getPort())) {
			paramWebView.loadUrl(paramString);
		} else {
			try {
				order.startActivity(new Intent(Intent.ACTION_VIEW, target));
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
		return true;
	}

	final TrafficOrder order;
}
