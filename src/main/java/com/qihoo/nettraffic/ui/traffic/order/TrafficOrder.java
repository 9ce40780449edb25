/*
 * Shows a web page for ordering a mobile data package for one SIM card and runs the confirmation
 * dialogs around that order. handleIntent reads the card index and comingType from the intent.
 * setupWebView then does one of two things: for type 2 it shows an inflated native order view;
 * otherwise it registers a JavaScript bridge and builds a signed page URL from device data, which
 * it hands to messageHandler. The page calls back through SendOrderSMSInterface, which opens an
 * order dialog whose buttons stay disabled during a five-second countdown. That countdown is
 * driven by the same Handler. A second dialog takes a check code, shows a progress animation while
 * backBlocked swallows the Back key, and then shows the result.
 */
package com.qihoo.nettraffic.ui.traffic.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;
import com.qihoo360.mobilesafe.ui.common.edittext.CommonEditText1;
import com.qihoo360.mobilesafe.ui.common.other.CommonWebChromeClientEx;
import com.qihoo360.mobilesafe.ui.common.other.CommonWebView;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackKeyListener;
import unnamed.OpenUrlClickListener;
import unnamed.ChargeUtil;
import unnamed.ConfirmClickListener;
import unnamed.ConfirmOrderClickListener;
import unnamed.CryptoUtils;
import unnamed.DeviceInfo;
import unnamed.DialogUtil;
import unnamed.DismissListener;
import unnamed.EngineProvider;
import unnamed.FinishClickListener;
import unnamed.FlowCardInfo;
import unnamed.ImageFlipListener;
import unnamed.NetTrafficPlugin;
import unnamed.NetworkStatus;
import unnamed.NetworkUtils;
import unnamed.OrderAnimation;
import unnamed.OrderMessageHandler;
import unnamed.OrderResponseHandler;
import unnamed.OrderStateReceiver;
import unnamed.OrderWebViewClient;
import unnamed.QuotaKeys;
import unnamed.SendCodeClickListener;
import unnamed.SendSmsClickListener;
import unnamed.SimCardManager;
import unnamed.SimSettingsClickListener;
import unnamed.TrafficPreferences;
import unnamed.TrafficSettings;

/**
 * Implements OnClickListener so that the retry view and the provider-settings button in the
 * inflated no-network view can route their clicks to onClick.
 */
public class TrafficOrder extends FragmentActivity implements View.OnClickListener {

	/**
	 * Type 2 selects the native order view. Any other value, including the default 1, loads the
	 * web page, adds the JavaScript bridge and registers the refresh receiver.
	 */
	private int comingType = 1;
	private ViewStub noNetworkStub = null;
	private ViewStub tipStub = null;
	private ViewStub orderStub = null;
	private CommonWebView webView = null;
	private View loadingView;
	private TextView titleView;
	private TextView subtitleView;
	/**
	 * Set true by showCodeInput while the progress animation runs and cleared by showResultDialog;
	 * while it is true, onKeyUp drops Back key releases.
	 */
	private boolean backBlocked = false;

	/** 余额校验动画 */
	private final Animation shakeAnimation = new OrderAnimation(this);
	/**
	 * Animated image inside the code dialog; it is looked up again each time initCodeDialog
	 * rebuilds that dialog.
	 */
	private ImageView animatedImage;

	/**
	 * What-codes posted to messageHandler. They must stay distinct, because showMessage and
	 * updateCountdown remove pending messages by code.
	 */
	private final int MSG_CHECK_ORDER = 0;
	private final int MSG_COMFIRM_ORDER = 1;
	private final int MSG_CHECK_SMS = 2;
	private final int MSG_LOAD_URL = 4;

	private final int MSG_WHAT_ORDER_TIP = 5;
    //开通流量倒计时
    private final int MSG_UPDATE_COUNTDOWN = 7;
    /**
     * Counts down the seconds left before the order dialog buttons are enabled. showOrderDialog
     * sets it to 5, each countdown tick decrements it, and it returns to 5 when the buttons are
     * enabled.
     */
    private int countdownSeconds = 5;

	/**
	 * Receives every what-code defined above, including MSG_LOAD_URL, which loadOrderPage posts
	 * with the built URL as its obj.
	 */
	private final Handler messageHandler = new OrderMessageHandler(this);

	private final WebChromeClient chromeClient = new CommonWebChromeClientEx();
	/**
	 * Installed on the WebView in setupWebView, next to chromeClient.
	 */
	private final WebViewClient webViewClient = new OrderWebViewClient(this,
			null);
	// 卡索引
	private int cardIndex;
	private CommonDialog codeDialog;
	private CommonDialog orderDialog;
	private LinearLayout codeLayout;
	// 余额校验时的输入框
	private CommonEditText1 codeEditText;
	private TextView messageView;
	private RelativeLayout progressLayout;

	/** 为 true 时页面地址交给消息处理器加载 */
	private boolean webReady;

	private OrderStateReceiver refreshReceiver;

	private Context appContext;

	/**
	 * Passed to submitOrder by sendOrderRequest; showMessage and onDestroy reset it to null.
	 */
	private String pendingMessage;

	/**
	 * The three order fields are filled by sendOrderAPI from the page's arguments and read later
	 * by sendOrderRequest when the order is submitted.
	 */
	String orderId;
	String orderChannel;
	String orderExtra;
	/**
	 * The views in the order dialog's custom center layout, looked up once on the first
	 * sendOrderAPI call that has prompt text and reused after that.
	 */
	TextView orderTextView;
	LinearLayout orderLayout;

	// Accessors used by the listeners and handlers of this screen
	public static Context getAppContext(TrafficOrder order) { return order.appContext; }
	/**
	 * Each accessor takes the activity explicitly, so listener and handler objects built with this
	 * can read or change private state without holding extra references.
	 */
	public static int getCardIndex(TrafficOrder order) { return order.cardIndex; }
	public static int getComingType(TrafficOrder order) { return order.comingType; }
	public static CommonWebView getWebView(TrafficOrder order) { return order.webView; }
	public static View getLoadingView(TrafficOrder order) { return order.loadingView; }
	public static Handler getMessageHandler(TrafficOrder order) { return order.messageHandler; }
	public static CommonDialog getOrderDialog(TrafficOrder order) { return order.orderDialog; }
	public static CommonDialog getCodeDialog(TrafficOrder order) { return order.codeDialog; }
	public static CommonEditText1 getCodeEditText(TrafficOrder order) { return order.codeEditText; }
	public static ImageView getAnimatedImage(TrafficOrder order) { return order.animatedImage; }
	public static String getOrderId(TrafficOrder order) { return order.orderId; }
	public static String getPendingMessage(TrafficOrder order) { return order.pendingMessage; }
	public static void setPendingMessage(TrafficOrder order, String message) { order.pendingMessage = message; }
	public static boolean isWebReady(TrafficOrder order) { return order.webReady; }
	public static void setWebReady(TrafficOrder order, boolean ready) { order.webReady = ready; }
	public static boolean isBackBlocked(TrafficOrder order) { return order.backBlocked; }
	public static void setBackBlocked(TrafficOrder order, boolean blocked) { order.backBlocked = blocked; }
	public static void setCountdown(TrafficOrder order, int seconds) { order.countdownSeconds = seconds; }
	/**
	 * The call* and action bridges forward to private methods that touch views, so callers must
	 * invoke them on the main thread, as Android requires for view access.
	 */
	public static void loadOrderPage(TrafficOrder order) { order.loadOrderPage(); }
	public static void resetOrderView(TrafficOrder order) { order.resetOrderViewState(); }
	public static void callRequestOrder(TrafficOrder order) { order.requestOrder(); }
	public static void callScheduleOrderCheck(TrafficOrder order, String tip, String channel, String successSendSms, String show, boolean delay) { order.scheduleOrderCheck(tip, channel, successSendSms, show, delay); }
	public static void callSendOrderRequest(TrafficOrder order, String account) { order.sendOrderRequest(account); }
	public static void callShowCodeDialog(TrafficOrder order) { order.showCodeDialog(); }
	public static void callShowCodeInput(TrafficOrder order) { order.showCodeInput(); }
	public static void callShowMessage(TrafficOrder order, String message) { order.showMessage(message); }
	public static void callShowResultDialog(TrafficOrder order, String result) { order.showResultDialog(result); }
	public static void callToggleNoNetworkView(TrafficOrder order, boolean show) { order.toggleNoNetworkView(show); }
	public static void callToggleOrderStub(TrafficOrder order, boolean show) { order.toggleOrderStub(show); }
	public static void callUpdateCountdown(TrafficOrder order) { order.updateCountdown(); }

	/**
	 * Order matters here: requestWindowFeature has to come before setContentView, and
	 * CookieSyncManager.createInstance has to come before the getInstance calls in onPause and
	 * onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().setAcceptCookie(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_traffic_order);
		ImageView returnImageView = (ImageView) findViewById(R.id.return_img);
		returnImageView.setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.title).setBackgroundColor(
				getResources().getColor(R.color.common_panel_bg));
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(R.string.net_traffic_flow);
		subtitleView = (TextView) findViewById(R.id.title_text2);
		subtitleView.setVisibility(View.GONE);
		orderDialog = new CommonDialog(this);
		// appContext is set before handleIntent because loadOrderPage uses it for its network
		// check.
		appContext = NetTrafficPlugin.getInstance().getAppContext();
		Intent intent = getIntent();
		handleIntent(intent);
		
		// Built after handleIntent, so the code dialog exists before any listener can ask to show
		// it.
		initCodeDialog();
	}

	/**
	 * A missing intent is replaced with an empty one, so the defaults apply: card 0 and type 1.
	 */
	private void handleIntent(Intent intent) {
		if (intent == null) {
			intent = new Intent();
		}
		cardIndex = intent.getIntExtra("card_index_extra", 0);
		comingType = intent.getIntExtra("coming_type", 1);
		// Type 2 unregisters any receiver left over from an earlier intent delivered through
		// onNewIntent, so a reused activity stops receiving refresh broadcasts.
		if (comingType == 2) {
			setupWebView();
			if (refreshReceiver != null) {
				LocalBroadcastManager bm = LocalBroadcastManager
						.getInstance(NetTrafficPlugin.getInstance()
								.getAppContext());
				bm.unregisterReceiver(refreshReceiver);
				refreshReceiver = null;
			}
		} else {
			setupWebView();
			// Raises the global sending flag, which onDestroy clears again. The receiver is
			// registered only once, because refreshReceiver stays non-null after the first
			// registration.
			TrafficSettings.sendingFlag = true;
			if (refreshReceiver == null) {
				refreshReceiver = new OrderStateReceiver(this, null);
				LocalBroadcastManager bm = LocalBroadcastManager
						.getInstance(NetTrafficPlugin.getInstance()
								.getAppContext());
				bm.registerReceiver(refreshReceiver, new IntentFilter(
						"com.qihoo360.trafficorder.REFREASH_HTML"));
			}
		}

	}

	/**
	 * Runs handleIntent again so that a reused activity switches card or type. setIntent is not
	 * called, so getIntent() still returns the launching intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	/**
	 * The loading view and WebView are looked up only once. JavaScript and DOM storage are
	 * switched on because the page calls the bridge.
	 */
	private void setupWebView() {

		if (loadingView == null) {
			loadingView = findViewById(R.id.progress);
		}
		if (webView == null) {
			webView = (CommonWebView) findViewById(R.id.webview);
		}

		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setDomStorageEnabled(true);

		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		// In type 2 the WebView is hidden and the native order stub is shown in its place, and no
		// page is loaded.
		if (comingType == 2) {
			webReady = true;
			toggleOrderStub(true);
			resetOrderViewState();
		} else {
			toggleOrderStub(false);
			// The page reaches the bridge methods under the name SendSMSInterface. webReady is set
			// before loadOrderPage, so the URL goes to messageHandler rather than straight to the
			// WebView.
			webView.addJavascriptInterface(new SendOrderSMSInterface(this),
					"SendSMSInterface");
			webReady = true;
			loadOrderPage();
		}
	}

	/**
	 * Builds the order URL as base?o=<code>&on=<n>&v=<version>&token=<sig>&value=<base64 json>.
	 * For example, with no stored code it becomes base?o=&v=<version>&token=...&value=..., and the
	 * on parameter is left out.
	 */
	private void loadOrderPage() {

		if (NetworkStatus.isNetworkAvailable(appContext)) {
			String url = ChargeUtil.getOrderUrl(cardIndex);
			// With no configured URL, the error_nourl string resource is used as the URL, and no
			// query parameters are appended.
			if (TextUtils.isEmpty(url)) {
				url = getString(R.string.error_nourl);
			} else {
				url += "?o=";
				String sendCodeMd5 = TrafficPreferences.getInstance().getString(
						QuotaKeys.buildSimKey("traffic_order_send_code", cardIndex), null);

				// A stored send code wins and gives on=1. Only when there is none is the success
				// code tried, which gives on=2. Both preference keys are per card, built from
				// cardIndex.
				if (sendCodeMd5 != null) {
					url += sendCodeMd5 + "&on=1";

				} else {
					sendCodeMd5 = TrafficPreferences.getInstance().getString(
							QuotaKeys.buildSimKey("traffic_order_success_code", cardIndex), null);
					if (sendCodeMd5 != null) {
						url += sendCodeMd5 + "&on=2";
					}
				}
				url += "&v=" + NetTrafficPlugin.getInstance().getAppEnv().APP_VERSION();
				String mid = DeviceInfo.getDeviceId(this);
				// An empty device id is replaced by a fixed fallback before hashing, so mid is
				// always an MD5 string.
				if (TextUtils.isEmpty(mid)) {
					mid = "u0";
				}
				mid = CryptoUtils.md5String(mid);

				JSONObject object = new JSONObject();
				try {
					object.put("mid", mid);
					object.put("imsi", DeviceInfo.getImsi(this, cardIndex));
					object.put("iccid", DeviceInfo.getIccid(this, cardIndex));
					object.put("uiver",
							Integer.toString(NetTrafficPlugin.getInstance().getAppEnv().UIVERSION()));
					object.put("system", "android");
					object.put("sdk_version", Build.VERSION.SDK_INT);
				} catch (JSONException e) {
					object = null;
				}

				if (object != null) {
					String json = object.toString();
					// The token is a signature over the exact JSON text. The value is that same
					// text as Base64 of its bytes in the platform default charset, so both must
					// come from the same json string.
					String token = NetworkUtils.buildSignature(json);
					String params = new String(
							Base64.encodeBase64(json.getBytes()));
					url += "&token=" + token;
					url += "&value=" + params;
				}
			}
			// When webReady is true the URL is posted as MSG_LOAD_URL. Otherwise it is loaded
			// directly, and if that throws, the loading view is hidden, the WebView shown and the
			// no-network view hidden.
			if (webReady) {
				messageHandler.obtainMessage(MSG_LOAD_URL, url).sendToTarget();
			} else {
				try {
					webView.loadUrl(url);
				} catch (Exception exception) {
					loadingView.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
					toggleNoNetworkView(false);
				}
			}
		} else {
			// With no network, both the loading view and the WebView are hidden and the no-network
			// stub is shown.
			loadingView.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
			toggleNoNetworkView(true);
		}
	}

	private void resetOrderViewState() {
	}

	/**
	 * A ViewStub can be inflated only once, so the first show inflates it. After that,
	 * setVisibility on the stub is applied to the inflated view. Hiding before the first inflate
	 * does nothing.
	 */
	private void toggleOrderStub(boolean show) {
		if (show) {
			loadingView.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
		}
		if (orderStub == null) {
			if (show) {
				orderStub = (ViewStub) findViewById(R.id.known_order_stub);
				orderStub.inflate();
			}
		} else {
			orderStub.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * stopSync needs the CookieSyncManager instance created in onCreate. The null check covers the
	 * case where destroyWebView has already run.
	 */
	@Override
	public void onPause() {
		super.onPause();
		CookieSyncManager.getInstance().stopSync();
		if (webView != null) {
			WebView.disablePlatformNotifications();
			webView.onPause();
		}

	}

	/**
	 * Builds the subtitle from two category names of the selected card, joined only when both are
	 * non-empty. A null card leaves both names null, so the tip view is shown.
	 */
	@Override
	public void onResume() {
		String prefix = null;
		String suffix = null;
		String cardName = null;
		FlowCardInfo card = ((SimCardManager) GlobalConfig.instance()
				.getModule(SimCardManager.class)).getCardAt(cardIndex);
		if (card != null) {
			if (card.getDescriptionFlags(appContext) != 0) {
				prefix = card.getCategoryName(appContext, 131072);
				suffix = card.getCategoryName(appContext, 65536);
			}
			cardName = card.getCardName(appContext);
		}
		// 删除省市名称前的带有中国的字样
		if (suffix != null && suffix.startsWith("中国")) {
			suffix = suffix.substring(2, suffix.length());
		}
		String title = "";
		if (!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(suffix)) {
			title = prefix + suffix;
		}
		if (TextUtils.isEmpty(title)) {
			subtitleView.setVisibility(View.GONE);
		} else {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(title);
		}

        // The card name is added to the title only when the intent reports exactly two SIM cards
        // and the card has a non-empty name.
        int simCardCount = getIntent().getIntExtra("simCardCount", -1);
		if (simCardCount == 2 && !TextUtils.isEmpty(cardName)) {
			titleView.setText(getResources()
					.getString(R.string.net_traffic_flow) + "(" + cardName + ")");
		}

		// Missing either category name hides the web content and shows the no-SIM tip view
		// instead.
		if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(suffix)) {
			loadingView.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
			toggleTipView(true);
		} else {
			toggleTipView(false);
		}
		CookieSyncManager.getInstance().startSync();
		if (webView != null) {
			webView.onResume();
			WebView.enablePlatformNotifications();
		}
		super.onResume();
	}

	/**
	 * Clears the global flag raised in handleIntent and the pending message, unregisters the
	 * receiver, and dismisses a visible code dialog so that it is not left attached to a window
	 * that is going away.
	 */
	@Override
	public void onDestroy() {
		TrafficSettings.sendingFlag = false;
		pendingMessage = null;
		if (refreshReceiver != null) {
			LocalBroadcastManager bm = LocalBroadcastManager
					.getInstance(NetTrafficPlugin.getInstance().getAppContext());
			bm.unregisterReceiver(refreshReceiver);
		}
		if (codeDialog != null && codeDialog.isShowing()) {
			/* 关闭余额校验之类的对话框 */
			DialogUtil.dismissDialog(codeDialog);

		}

		super.onDestroy();
	}

	/**
	 * The provider-settings button opens the system wireless settings in a new task. Retry shows
	 * the loading view and posts MSG_CHECK_SMS after 3000 ms.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.provider_settings_item == id) {
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (R.id.retry == id) {
			loadingView.setVisibility(View.VISIBLE);
			messageHandler.sendEmptyMessageDelayed(MSG_CHECK_SMS, 3000);
		}
	}

	/** 设置订购页面订购按钮点击处理函数 */
    public static class SendOrderSMSInterface {

        /**
         * The activity that each bridge call acts on.
         */
        public final TrafficOrder order;

		public SendOrderSMSInterface(TrafficOrder order) {
			this.order = order;
		}

		/**
		 * Bridge methods are called on a WebView background thread, so every dialog change is
		 * wrapped in runOnUiThread. show must be non-null, because show.equals is called on it.
		 */
		@JavascriptInterface
		public void sendOrderSMS(String prompt, String sms, String number,
				String show) {

			order.runOnUiThread(new Runnable() {
				@Override
				public void run() {
			order.orderDialog.setTitle(R.string.phone_order);
            String txt = null;
            // When show is "1" the card's order text is used, otherwise its unorder text. A %s in
            // that text is filled with prompt; for example, "Order %s?" with prompt "1GB" becomes
            // "Order 1GB?". Missing text leaves the dialog content null.
            if (show.equals("1")) {
                txt = TrafficPreferences.getInstance().getString(QuotaKeys.buildSimKey("traffic_order_txt", order.cardIndex), null);
            } else {
                txt = TrafficPreferences.getInstance().getString(QuotaKeys.buildSimKey("traffic_unorder_txt", order.cardIndex), null);
            }
            String msg = null;
            if (txt != null && txt.contains("%s")) {
                msg = String.format(txt, prompt);
            } else {
                msg = txt;
            }
            order.orderDialog.setContentTxt(msg);
            // showOrderDialog starts the countdown before show, so the buttons are already
            // disabled when the dialog appears. Both buttons share one listener, which receives
            // the SMS body and number.
            order.showOrderDialog();
			SendSmsClickListener listener = new SendSmsClickListener(SendOrderSMSInterface.this,
					sms, number);
			order.orderDialog.getBtnBar().getButtonOK().setOnClickListener(listener);
			order.orderDialog.getBtnBar().getButtonCancel().setOnClickListener(listener);
			order.orderDialog.show();
				}
			});
		}

		/** 弹出提醒对话框 */
		@JavascriptInterface
		public void openBrowserLite(String url) {
			// Shows a warning dialog. Only the OK button gets a listener here, and that listener
			// receives the URL to open.
			order.runOnUiThread(new Runnable() {
				@Override
				public void run() {
			final CommonDialog dialog = new CommonDialog(order);
			dialog.setTitle(R.string.common_dlg_title_warning);
			dialog.setContentTxt(R.string.common_webemail_dialog_tip);
			dialog.getBtnBar().getButtonOK().setOnClickListener(new OpenUrlClickListener(SendOrderSMSInterface.this,
					dialog, url));
			dialog.show();
				}
			});
		}

        @JavascriptInterface
        public void sendOrderAPI(String prompt, String orderChannel,
                String successSendSms, String show) {
            order.runOnUiThread(new Runnable() {
                @Override
                public void run() {
            // The page's arguments are kept on the activity so that sendOrderRequest can use them
            // when the order is submitted later.
            order.orderId = prompt;
            order.orderChannel = orderChannel;
            order.orderExtra = successSendSms;
            order.orderDialog.setTitle(R.string.phone_order);

            String msg = null;
            String txt = null;
            if (show.equals("1")) {
                txt = TrafficPreferences.getInstance().getString(
                        QuotaKeys.buildSimKey("traffic_order_txt", order.cardIndex), null);
            } else {
                txt = TrafficPreferences.getInstance().getString(
                        QuotaKeys.buildSimKey("traffic_unorder_txt", order.cardIndex), null);
            }

            // When there is no prompt text for this card, the dialog is skipped and the order
            // check is scheduled straight away.
            if (!TextUtils.isEmpty(txt)) {
                if (txt.contains("%s")) {
                    msg = String.format(txt, prompt);
                } else {
                    msg = txt;
                }
                // 设置提示文字
                if (order.orderTextView == null || order.orderLayout == null) {
                    order.orderDialog.setCenterView(R.layout.view_unknown_order);
                    order.orderTextView = (TextView) order.orderDialog.findViewById(R.id.unorder_text);
                    order.orderLayout = (LinearLayout) order.orderDialog.findViewById(R.id.unorder_layout);
                }
                order.orderTextView.setVisibility(View.VISIBLE);
                order.orderLayout.setVisibility(View.GONE);
                // 设置按钮
                order.orderDialog.getBtnBar().getButtonCancel().setVisibility(View.VISIBLE);
                order.orderDialog.getBtnBar().getButtonOK().setVisibility(View.VISIBLE);
                order.orderTextView.setText(msg);

                order.showOrderDialog();
                ConfirmOrderClickListener listener = new ConfirmOrderClickListener(SendOrderSMSInterface.this,
                        prompt, orderChannel, successSendSms, show);
                order.orderDialog.getBtnBar().getButtonOK().setOnClickListener(listener);
                order.orderDialog.getBtnBar().getButtonCancel().setOnClickListener(listener);
                order.orderDialog.show();
            } else {
                order.scheduleOrderCheck(prompt, orderChannel, successSendSms, show,
                        true);
            }
                }
            });

        }
    }

    /**
     * Makes the dialog cancelable, installs the dismiss listener and runs the first countdown tick
     * at once, with a fresh count of 5.
     */
    final void showOrderDialog() {
        orderDialog.setCancelable(true);
        countdownSeconds = 5;
        orderDialog.setOnDismissListener(new DismissListener(this));
        updateCountdown();
    }

    /**
     * Any pending tick is removed first, so only one countdown message is ever queued. Starting
     * from 5, the button labels show 5, 4, 3, 2, 1 once a second, and the sixth call enables both
     * buttons and resets the count to 5.
     */
    private void updateCountdown() {
        if (orderDialog == null) return;
        if (messageHandler.hasMessages(MSG_UPDATE_COUNTDOWN)) {
            messageHandler.removeMessages(MSG_UPDATE_COUNTDOWN);
        }
        if (countdownSeconds > 0) {
            orderDialog.getBtnBar().getButtonOK().setTextColor(getResources().getColor(R.color.common_dlg_button_text_disabled));
            orderDialog.getBtnBar().getButtonCancel().setTextColor(getResources().getColor(R.color.common_dlg_button_text_disabled));
            orderDialog.getBtnBar().getButtonOK().setEnabled(false);
            orderDialog.getBtnBar().getButtonCancel().setEnabled(false);
            orderDialog.getBtnBar().getButtonOK().setText(this.getString(R.string.dlg_order_btn_ok_seconds, countdownSeconds));
            countdownSeconds--;
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MSG_UPDATE_COUNTDOWN), 1000);
        } else {
            orderDialog.getBtnBar().getButtonCancel().setTextColor(getResources().getColor(R.color.common_dlg_button_text_normal));
            orderDialog.getBtnBar().getButtonOK().setTextColor(getResources().getColor(R.color.common_dlg_button_ok_text));
            orderDialog.getBtnBar().getButtonOK().setText(R.string.dlg_order_btn_ok);
            orderDialog.getBtnBar().getButtonCancel().setEnabled(true);
            orderDialog.getBtnBar().getButtonOK().setEnabled(true);
            countdownSeconds = 5;
        }
    }

	/** 初始化校验对话框 */
	private void initCodeDialog() {
		// Creates a new dialog and looks up its views again. showCodeDialog calls this every time,
		// so each code entry starts from a fresh dialog. OK and Cancel share one
		// SendCodeClickListener, and key presses go to BackKeyListener.
		codeDialog = new CommonDialog(this);
		codeDialog.setTitle(R.string.dialog_title_remind);
		codeDialog.setCenterView(R.layout.view_check_code);
		codeLayout = (LinearLayout) codeDialog.findViewById(R.id.code_layout);
		messageView = (TextView) codeDialog.findViewById(R.id.code_text);
		codeEditText = (CommonEditText1) codeDialog
				.findViewById(R.id.code_content);
		progressLayout = (RelativeLayout) codeDialog
				.findViewById(R.id.progress_update_account_info);
		animatedImage = (ImageView) codeDialog
				.findViewById(R.id.imgRightTransparent);
		codeDialog.setOnKeyListener(new BackKeyListener(this));
		SendCodeClickListener listener = new SendCodeClickListener(this);
		codeDialog.getBtnBar().getButtonOK().setOnClickListener(listener);
		codeDialog.getBtnBar().getButtonCancel().setOnClickListener(listener);
	}

	/** 显示校验对话框的输入界面 */
	private void showCodeDialog() {
		// Shows the code input with an empty field and both buttons visible, and sets the OK label
		// and the prompt text.
		initCodeDialog();
		if (!codeDialog.isShowing()) {
			codeDialog.show();
		}
		codeLayout.setVisibility(View.VISIBLE);
		codeEditText.setVisibility(View.VISIBLE);
		codeEditText.setText(null);
		progressLayout.setVisibility(View.GONE);
		codeDialog.getBtnBar().getButtonOK().setVisibility(View.VISIBLE);
		codeDialog.getBtnBar().getButtonCancel().setVisibility(View.VISIBLE);
		codeDialog.getBtnBar().getButtonOK().setText(R.string.ok);
		messageView.setText(getResources().getString(
				R.string.check_available_amount));
	}

	/**
	 * 校验对话框：显示进度图标
	 */
	private void showCodeInput() {
		// Switches the code dialog to its progress state: the input and both buttons are hidden
		// and the soft keyboard is closed using the edit field's window token.
		if (codeDialog == null) {
			initCodeDialog();
		}
		if (!codeDialog.isShowing()) {
			codeDialog.show();
		}
		codeLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		codeDialog.getBtnBar().getButtonOK().setVisibility(View.GONE);
		codeDialog.getBtnBar().getButtonCancel().setVisibility(View.GONE);
		// The animation runs for 200 ms, and ImageFlipListener handles its callbacks. backBlocked
		// stays true until showResultDialog clears it.
		shakeAnimation.setDuration(200);
		shakeAnimation.setAnimationListener(new ImageFlipListener(this));

		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(codeEditText.getWindowToken(), 0);

		if (animatedImage != null) {
			animatedImage.startAnimation(shakeAnimation);
		}
		backBlocked = true;
	}

	/** 显示余额查询结论 */
	private void showResultDialog(String result) {
		// Reuses the visible dialog to show the result: the input field is hidden, the message is
		// shown, and OK becomes a single acknowledge button with ConfirmClickListener. This method
		// leaves Cancel's visibility unchanged.
		if (codeDialog == null) {
			initCodeDialog();
		}
		if (!codeDialog.isShowing()) {
			codeDialog.show();
		}
		codeLayout.setVisibility(View.VISIBLE);
		codeEditText.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		messageView.setText(null);
		messageView.setText(result);
		codeDialog.getBtnBar().getButtonOK()
				.setBackgroundResource(R.drawable.common_dlg_btn1_selector);
		codeDialog.getBtnBar().getButtonOK().setVisibility(View.VISIBLE);
		codeDialog.getBtnBar().getButtonOK().setText(R.string.know);
		ConfirmClickListener listener = new ConfirmClickListener(this);
		codeDialog.getBtnBar().getButtonOK().setOnClickListener(listener);
		backBlocked = false;
	}

	/**
	 * Queues MSG_CHECK_ORDER on messageHandler immediately.
	 */
	private void scheduleOrderCheck(String tipString, String orderChannel,
			String successSendSms, String show, boolean delay) {
		messageHandler.sendEmptyMessage(MSG_CHECK_ORDER);
	}

	/**
	 * The stored account has the form "name|rest", and the part before the first '|' is used as
	 * the user name; for example, "user|x" gives "user". If the account is empty or has no '|', no
	 * request is sent.
	 */
	private void requestOrder() {
		String _username = null;
		String account = TrafficSettings.getApiValidateNumber(cardIndex);
		int index;
		if (!TextUtils.isEmpty(account) && (index = account.indexOf("|")) != -1) {
			_username = account.substring(0, index);
		}
		if (!TextUtils.isEmpty(_username)) {
			EngineProvider.getProvider().requestOrder(appContext, cardIndex,
					_username, null);
		}
	}

	/**
	 * Inflated on first show. Its provider-settings button and the whole inflated view both route
	 * clicks to onClick. Hiding before the first inflate does nothing.
	 */
	private void toggleNoNetworkView(boolean show) {
		if (noNetworkStub == null) {
			if (show) {
				noNetworkStub = (ViewStub) findViewById(R.id.no_network_stub);
				View view = noNetworkStub.inflate();
				noNetworkStub.setVisibility(View.VISIBLE);
				view.findViewById(R.id.provider_settings_item).setOnClickListener(this);
				view.setOnClickListener(this);
			}
		} else {
			noNetworkStub.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Same inflate-once pattern as the no-network view. The SIM settings row and the settings
	 * button share one listener.
	 */
	private void toggleTipView(boolean show) {
		if (tipStub == null) {
			if (show) {
				tipStub = (ViewStub) findViewById(R.id.no_sim_stub);
				View view = tipStub.inflate();
				TextView tipTextView = (TextView) view
						.findViewById(R.id.mobile_traffic);
				TextView titleTextView = (TextView) view
						.findViewById(R.id.mobile_traffic_tip);
				Button settingsItem = (Button) view
						.findViewById(R.id.provider_settings_item);
				View simSettingsLayout = view.findViewById(R.id.sim_settings);
				tipTextView.setText(R.string.no_data_tip);
				titleTextView.setText(R.string.no_data_tip_two);

				SimSettingsClickListener listener = new SimSettingsClickListener(
						this);
				simSettingsLayout.setOnClickListener(listener);
				settingsItem.setOnClickListener(listener);

				tipStub.setVisibility(View.VISIBLE);
			}
		} else {
			tipStub.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The user name is parsed from the stored account the same way requestOrder does it.
	 */
	private void sendOrderRequest(String account) {
		String username = null;

		String _username = TrafficSettings.getApiValidateNumber(cardIndex);
		int channel = TrafficSettings.getApiOrderAddress(cardIndex);
		if (!TextUtils.isEmpty(_username)) {
			int index = _username.indexOf("|");
			if (index != -1) {
				username = _username.substring(0, index);
			}
		}

		final int CHANNEL_API = 0;
		final int CHANNEL_SMTP = 2;

		// Channel 0 never submits. Channel 2 submits only with a non-empty user name, and any
		// other channel submits even with a null name. For example, channel 1 with "abc" (no '|')
		// submits with a null name, and channel 2 with "user|x" submits with "user".
		if (channel != CHANNEL_API
				&& (channel != CHANNEL_SMTP || !TextUtils.isEmpty(username))) {
			OrderResponseHandler callback = new OrderResponseHandler(this);
			EngineProvider.getProvider().submitOrder(appContext, cardIndex,
					username, orderChannel, orderExtra, pendingMessage, account,
					callback);
		}
	}

	/**
	 * Pending check and confirm messages are removed so that they cannot run after the tip.
	 * pendingMessage is cleared before the tip is posted.
	 */
	private void showMessage(String message) {
		if (messageHandler.hasMessages(MSG_CHECK_ORDER)) {
			messageHandler.removeMessages(MSG_CHECK_ORDER);
		}
		if (messageHandler.hasMessages(MSG_COMFIRM_ORDER)) {
			messageHandler.removeMessages(MSG_COMFIRM_ORDER);
		}
		pendingMessage = null;
		messageHandler.obtainMessage(MSG_WHAT_ORDER_TIP, message).sendToTarget();
	}

    /**
     * The WebView is destroyed when the window detaches, and the null checks in onPause and
     * onResume then skip it.
     */
    @Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		destroyWebView();
	}

	/**
	 * Clears the view's state and history before destroy. webView is set to null afterwards, so a
	 * second call does nothing.
	 */
	private void destroyWebView() {
		if (webView != null) {
			webView.setTag(null);
			webView.clearHistory();
			webView.removeAllViews();
			webView.clearView();
			webView.destroy();
			webView = null;
		}
	}

	/**
	 * Returning false while blocked keeps the Back release from reaching Activity.onKeyUp, which
	 * would otherwise run the default back handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (backBlocked && keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}
}
