/*
 * Gives dual-SIM telephony access for a phone with two card slots. It keeps a static pair of card
 * objects shared by every instance, maps system SIM ids to and from card indexes, and reads or
 * writes that id in call-log, SMS and MMS rows and intents. Vendor SIM-info classes and hidden
 * ConnectivityManager methods are reached by reflection, and many branches depend on the device
 * model. Phone-state listeners are wrapped in one proxy per slot and registered on both cards; on
 * some models a broadcast receiver also gets them. The constructor fills the card list before
 * creating the sim-id adapter with this object.
 */
package com.qihoo360.mobilesafe.dualphonesdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.internal.telephony.ITelephony;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;
import com.qihoo360.mobilesafe.dual.base.DualPhoneStateListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.DeviceModelUtils;

public class DualSimTelephony extends BaseDualTelephony {
	/**
	 * Maps each caller listener to its per-slot proxies and last event mask, so a repeat listen
	 * call with the same mask returns early and a mask of 0 drops the entry.
	 */
	private final Map<DualPhoneStateListener, ListenerEntry> listenerMap;

	/**
	 * Pairs one proxy per slot with the last event mask passed to listen for that listener.
	 */
	class ListenerEntry {
		PhoneStateProxy slot0Listener;
		PhoneStateProxy slot1Listener;
		int             listenFlags;

		public ListenerEntry(DualPhoneStateListener listener, int events) {
			// On the listed models with API 16 or later, and when msimMode is 1, the four-argument
			// proxy constructor is used. Elsewhere the three-argument one is tried, and a
			// Throwable leaves one or both proxies null.
			if (DeviceModelUtils.isCurrentModel("Uniscope_U1203", "U1203", "DOOV_D920")
					&& Build.VERSION.SDK_INT >= 16) {
				slot0Listener = new PhoneStateProxy(DualSimTelephony.this,
						listener, 0, 0);
				slot1Listener = new PhoneStateProxy(DualSimTelephony.this,
						listener, 1, 0);
			} else if (msimMode == 1) {
				slot0Listener = new PhoneStateProxy(DualSimTelephony.this,
						listener, 0, 0);
				slot1Listener = new PhoneStateProxy(DualSimTelephony.this,
						listener, 1, 0);
			} else {
				try {
					slot0Listener = new PhoneStateProxy(DualSimTelephony.this,
							listener, 0);
					slot1Listener = new PhoneStateProxy(DualSimTelephony.this,
							listener, 1);
				} catch (Throwable e) {
				}
			}
			listenFlags = events;
		}
	}

	/**
	 * Static, so every instance shares the same two cards; positions 0 and 1 are list positions,
	 * not necessarily the number each card was built with.
	 */
	private static ArrayList<BaseDualPhone> phoneCards = new ArrayList<BaseDualPhone>();
	private final SimIdAdapterFactory       simIdFactory;
	private final int                       defaultSimSlot = -1;
	protected Object                        telephonyService;
	final Context                           appContext;
	private int msimMode = 0;

	public static int nowNetWorkCard = -1;

	private PhoneStateReceiver phoneStateReceiver = null;
	/**
	 * -1 marks not loaded. Whichever of the three loaders runs first fills both, and the others
	 * then skip while neither is -1.
	 */
	private int sysId0 = -1, sysId1 = -1;

	public DualSimTelephony(Context appContext) {
		listenerMap = new HashMap<DualPhoneStateListener, ListenerEntry>();

		// Keeps the application context so this long-lived object holds no shorter-lived context.
		this.appContext = appContext.getApplicationContext();
		initPhoneCards();
		simIdFactory = SimIdAdapterFactory.getInstance(this);
	}

	private void initPhoneCards() {
		if (phoneCards == null)
			phoneCards = new ArrayList<BaseDualPhone>();

		// On the listed models with property ril.MSIMM set to "1", the card built with 1 goes to
		// list position 0 and msimMode becomes 1, which ListenerEntry reads.
		boolean swapped = DeviceModelUtils.isCurrentModel("GT-S7562i", "GT-I8552", "GT-S7572",
				"GT-S7562", "GT-I8262D", "GT-S6812i", "GT-I9192")
				&& "1".equals(SystemProperties.get("ril.MSIMM"));
		if (swapped) {
			msimMode = 1;
		}
		// Rebuilds only when fewer than two cards exist, so later calls from listen reuse the
		// shared cards.
		if (phoneCards.size() < 2) {
			phoneCards.clear();

			if (swapped) {
				BaseDualPhone phone2nd = new DualPhoneCard(1, this);
				BaseDualPhone phone1st = new DualPhoneCard(0, this);

				phoneCards.add(phone2nd);
				phoneCards.add(phone1st);
			} else {
				BaseDualPhone phone1st = new DualPhoneCard(0, this);
				BaseDualPhone phone2nd = new DualPhoneCard(1, this);

				phoneCards.add(phone1st);
				phoneCards.add(phone2nd);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void loadSimIds() {
		// Each id falls back to 0 when its slot has no info object, and both become 0 if
		// reflection fails.
		if (sysId0 == -1 || sysId1 == -1) {
			try {
				// MediaTek's Telephony.SIMInfo is not in the SDK, so it is reached by reflection
				// as in initSysId2.
				Method getSIMInfoBySlot = Class.forName("android.provider.Telephony$SIMInfo")
						.getMethod("getSIMInfoBySlot", Context.class, int.class);
				Object simInfo0 = getSIMInfoBySlot.invoke(null, this.appContext, 0);
				if (simInfo0 != null) {
					sysId0 = ((Number) ReflectHelper.getFieldValue(simInfo0, "mSimId", 0)).intValue();
				} else {
					sysId0 = 0;
				}
				Object simInfo1 = getSIMInfoBySlot.invoke(null, this.appContext, 1);
				if (simInfo1 != null) {
					sysId1 = ((Number) ReflectHelper.getFieldValue(simInfo1, "mSimId", 0)).intValue();
				} else {
					sysId1 = 0;
				}
			} catch (Throwable e) {
				sysId0 = 0;
				sysId1 = 0;
			}
		}
	}

	/**
	 * Works like loadSimIds through another vendor SIMInfo class. mSimId goes through
	 * String.valueOf and is parsed, so a non-numeric value throws and both ids become 0.
	 */
	public void initSysId2() {
		if (sysId0 == -1 || sysId1 == -1) {
			try {
				Class<?> simInfoClass = Class
						.forName("gionee.provider.GnTelephony$SIMInfo");
				Method getSIMInfoBySlot = simInfoClass.getMethod("getSIMInfoBySlot",
						Context.class, int.class);
				Object simInfo0 = getSIMInfoBySlot.invoke(null, appContext, 0);
				Object simInfo1 = getSIMInfoBySlot.invoke(null, appContext, 1);
				if (simInfo0 != null) {
					sysId0 = Integer.parseInt(String
							.valueOf(ReflectHelper.getFieldValue(simInfo0, "mSimId", 0)));
				} else {
					sysId0 = 0;
				}
				if (simInfo1 != null) {
					sysId1 = Integer.parseInt(String
							.valueOf(ReflectHelper.getFieldValue(simInfo1, "mSimId", 1)));
				} else {
					sysId1 = 0;
				}
			} catch (Throwable e) {
				sysId0 = 0;
				sysId1 = 0;
			}
		}
	}

	public void initSysId3() {
		if (sysId0 == -1 || sysId1 == -1) {
			try {
				Class<?> simInfoClass = Class
						.forName("android.provider.oppo.Telephony$SIMInfo");
				Method getSIMInfoBySlot = simInfoClass.getMethod("getSIMInfoBySlot", Context.class,
						int.class);
				Object simInfo0 = getSIMInfoBySlot.invoke(null, appContext, 0);
				Object simInfo1 = getSIMInfoBySlot.invoke(null, appContext, 1);
				if (simInfo0 != null) {
					sysId0 = Integer.parseInt(String
							.valueOf(ReflectHelper.getFieldValue(simInfo0, "mSimId", 0)));
				} else {
					sysId0 = 0;
				}
				if (simInfo1 != null) {
					sysId1 = Integer.parseInt(String
							.valueOf(ReflectHelper.getFieldValue(simInfo1, "mSimId", 1)));
				} else {
					sysId1 = 0;
				}
			} catch (Throwable e) {
				// Unlike the other loaders, a failure here gives 1 and 2 rather than 0 and 0.
				sysId0 = 1;
				sysId1 = 2;
			}
		}
	}

	/**
	 * Slot 1 returns sysId1; any other value, such as -1 or 2, returns sysId0.
	 */
	public int getSystemId(int slot) {
		loadSimIds();
		return slot == 1 ? sysId1 : sysId0;
	}

	public int getSystemId2(int slot) {
		initSysId2();
		return slot == 1 ? sysId1 : sysId0;
	}

	public int getSystemId3(int slot) {
		initSysId3();
		return slot == 1 ? sysId1 : sysId0;
	}

	@Override
	public ArrayList<BaseDualPhone> getPhoneCardsList() {
		// Returns a shallow copy so callers cannot reorder or resize the shared list; the card
		// objects themselves are shared.
		return (ArrayList<BaseDualPhone>) phoneCards.clone();
	}

	public ITelephony getDefaultTelephonyService() {
		return ITelephony.Stub.asInterface(ServiceManager.checkService("phone"));
	}

	private int getPreferredDataSub() {
		if (telephonyService == null) {
			// The service is looked up once and cached, the multi-SIM service name first, then the
			// plain phone service.
			telephonyService = this.appContext.getSystemService("phone_msim");
		}
		if (telephonyService == null) {
			telephonyService = this.appContext.getSystemService("phone");
		}
		// If the reflective call returns null, unboxing throws, and getCurrentNetCard then keeps
		// 0. Where the vendor call is absent, the slot of the platform's default data
		// subscription answers (0 when there is none).
		return (Integer) ReflectHelper.invokeMethod(
				telephonyService,
				"getPreferredDataSubscription",
				Math.max(0, SubscriptionManager.getSlotIndex(SubscriptionManager.getDefaultDataSubscriptionId())),
				null);
	}

	@Override
	public int getCurrentNetCard(Context ctx) {
		Boolean simFlag1 = getPhoneCardsList().get(0).isAvailable(); // 拿到第一张卡，
		Boolean simFlag2 = getPhoneCardsList().get(1).isAvailable(); // 拿到第二张卡
		int curNetCard = 0;
		// Both cards available: ask for the preferred data subscription, keeping 0 if that throws.
		// Only the second: 1. Only the first, or neither: 0.
		if (simFlag1 & simFlag2) {
			try {
				curNetCard = getPreferredDataSub();
			} catch (Exception e) {
			}
		} else if (simFlag2) {   //  第二张卡可用
			curNetCard = 1;
		} else {
			curNetCard = 0;
		}
		return curNetCard;
	}

	public Object getSmsFragmentText(String input) {
		// Splits the text into SMS-sized parts and returns a copy of the part list typed as
		// Object.
		return SmsManager.getDefault().divideMessage(input).clone();
	}
	//返回是否开启mobile_data（设置）
	public int getCurrentMobileState(Context context) {
		int state = 1;
		try {
			// The secure setting mobile_data gives 1 for 1 and 0 for any other value. If the
			// setting is missing, the hidden ConnectivityManager getter is tried, and -1 means
			// neither source answered.
			state = Settings.Secure.getInt(context.getContentResolver(),
					"mobile_data") == 1 ? 1 : 0;
		} catch (Settings.SettingNotFoundException e) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			state = -1;
			try {
				Method getMobileDataEnabled = ConnectivityManager.class.getDeclaredMethod(
						"getMobileDataEnabled", (Class[]) null);
				getMobileDataEnabled.setAccessible(true);
				boolean enabled = (Boolean) getMobileDataEnabled.invoke(cm, (Object[]) null);
				if (enabled) {
					state = 1;
				} else {
					state = 0;
				}
			} catch (Exception ex) {
			}
		}
		return state;
	}

	@Override
	public void listen(DualPhoneStateListener listener, int events) {
		// Makes sure the shared cards exist and msimMode is set before ListenerEntry builds its
		// proxies.
		initPhoneCards();

		ListenerEntry listenerEntry = listenerMap.get(listener);
		if (listenerEntry == null) {
			listenerEntry = new ListenerEntry(listener, events);
			listenerMap.put(listener, listenerEntry);
		} else {
			// A mask of 0 removes the entry but still falls through, so that 0 reaches the
			// receiver and both cards unless the stored mask was already 0.
			if (events == 0) {
				listenerMap.remove(listener);
			}

			if (events == listenerEntry.listenFlags) {
				return;
			}

			listenerEntry.listenFlags = events;
		}

		// On these models the receiver gets the full mask while the cards get it without bit 0x20;
		// for example, events 0x21 sends 0x21 to the receiver and 0x01 to both cards.
		if (DeviceModelUtils.isCurrentModel("HM 1SC", "HM 1SW", "U3")) {
			// call state is delivered by the broadcast receiver instead of the cards
			int cardEvents = events & ~0x20;

			// One receiver is created for the shared card list, registered once at highest
			// priority, and shared by all listeners.
			if (phoneStateReceiver == null) {
				phoneStateReceiver = new PhoneStateReceiver(phoneCards);
				IntentFilter filter = new IntentFilter(
						TelephonyManager.ACTION_PHONE_STATE_CHANGED);
				filter.setPriority(Integer.MAX_VALUE);
				appContext.registerReceiver(phoneStateReceiver, filter);

			}

			phoneStateReceiver.listen(listener, events);
			events = cardEvents;
		}

		// The slot-0 proxy goes to list position 0 and the slot-1 proxy to position 1, whichever
		// card sits there.
		phoneCards.get(0).listen(listenerEntry.slot0Listener, events);
		phoneCards.get(1).listen(listenerEntry.slot1Listener, events);
	}

	public boolean setMobileDataState(Context ctx, boolean state,
			boolean openSettingsOnFail) {
		boolean isSuccess = false;
		try {
			// 拿到服务，再控制开关

			ConnectivityManager mgr = (ConnectivityManager) ctx
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			// Calls the hidden setMobileDataEnabled by reflection. Any exception counts as failure
			// and, if asked, opens the data-connection settings screen given by the dual
			// environment.
			ConnectivityManager.class.getMethod("setMobileDataEnabled", boolean.class).invoke(mgr, state);
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			if (openSettingsOnFail) {
				ctx.startActivity(DualMainEntry.getDualEnv().getDataConnectionIntent());
			}
			isSuccess = false;
		}
		return isSuccess;

	}

	public int beginMMSConnectivity(Context appContext, int subId){
		ConnectivityManager cm = (ConnectivityManager) appContext
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// Network type 0 is ConnectivityManager.TYPE_MOBILE; the platform's result code is
		// returned as is.
		return cm.startUsingNetworkFeature(0, "enableMMS");
	}

	public void endMMSConnectivity(Context appContext, int subId) {
		ConnectivityManager cm = (ConnectivityManager) appContext
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// Releases the same MMS feature on the mobile network type.
		cm.stopUsingNetworkFeature(0, "enableMMS");
	}


	/**
	 * Always returns -1.
	 */
	public int getConnectActionCardId(Intent intent) {
		return -1;
	}

	public String[] addSimIdColumnToProjection(SysIdType type,
			String[] projection) {
		String[] result = null;
		// A null projection gives null. Otherwise the columns are copied and one key appended:
		// {"_id","number"} with CALL gives {"_id","number", slot key}, while SMS and MMS append
		// the sub-id key.
		if (projection == null)
			return result;
		result = new String[projection.length + 1];
		int i = 0;
		while (i < projection.length) {
			result[i] = projection[i];
			i++;
		}

		switch (type) {
		case CALL:
			result[result.length - 1] = simIdFactory.getSlotKey();
			break;
		case SMS:
		case MMS:
			result[result.length - 1] = simIdFactory.getSubIdKey();
			break;
		}

		return result;
	}

	public int getSimId(SysIdType type, Cursor cr) {
		int subId = 0;
		// Reads the raw id from the column the adapter names, then converts it to a system id and
		// passes it through checkSimId. Model branches that store strings return 0 or 1 directly
		// and skip that conversion.
		switch (type) {
		case CALL:
			if (DeviceModelUtils.isCurrentModel("Lenovo A765e", "Lenovo A580",
					"Lenovo S850e")) {
				String imsi = cr
						.getString(cr.getColumnIndex(simIdFactory
								.getSlotKey()));
				// An empty value gives card 0, a value starting with the fixed prefix gives 0, and
				// any other value gives 1.
				return TextUtils.isEmpty(imsi) ? 0 : (imsi.startsWith("46003") ? 0
						: 1);
			} else if (DeviceModelUtils.isCurrentModel("LG-D857", "LG-D858", "LG-D859",
					"XT1033", "LG-D858HK")) {
				String serialNumber = cr
						.getString(cr.getColumnIndex(simIdFactory
								.getSlotKey()));
				String simSerialNumber2nd = getPhoneCardsList().get(1)
						.getSimSerialNumber();
				if (TextUtils.isEmpty(serialNumber)) {
					return 0;
				}
				// A stored serial number equal to that of the card at list position 1 gives 1;
				// otherwise raw id 0 is converted as usual.
				if (serialNumber.equalsIgnoreCase(simSerialNumber2nd)) {
					return 1;
				}
				subId = 0;
			} else {
				subId = cr.getInt(cr.getColumnIndex(simIdFactory
						.getSlotKey()));
			}
			break;
		case SMS:
		case MMS:
			if (DeviceModelUtils.isCurrentModel("LG-D857", "LG-D858", "LG-D859",
					"LG-D858HK")) {
				String lgImsi = cr.getString(cr.getColumnIndex(simIdFactory
						.getSubIdKey()));
				// On these models the column is compared, ignoring case, with the serial number
				// followed by the IMSI of the card at position 1.
				String serialNumber = phoneCards.get(1).getSimSerialNumber()
						+ phoneCards.get(1).getIMSI();
				if (TextUtils.isEmpty(lgImsi)) {
					return 0;
				}
				if (lgImsi.equalsIgnoreCase(serialNumber)) {
					return 1;
				}
				subId = 0;
			} else {
				subId = cr.getInt(cr.getColumnIndex(simIdFactory
						.getSubIdKey()));
			}
			break;
		default:
			subId = 0;
			break;
		}
		return checkSimId(simIdFactory.convertToSysId(type, subId));
	}

	public void setSimId(SysIdType type, ContentValues values, int subId) {
		// Any index outside 0..1 is treated as card 0, so -1 or 2 writes card 0's values.
		if (subId < 0 || subId > 1)
			subId = 0;
		int realSimId = simIdFactory.convertFromSysId(type, subId);
		switch (type) {
		case CALL:
			// These models skip the numeric slot value. For some of them, the branch further down
			// puts the card's serial number in the slot column instead.
			if (!DeviceModelUtils.isCurrentModel("GT-S7562", "GT-I8262D", "GT-S7562i",
					"GT-S7572", "GT-I8552", "GT-S6812i", "SM-G3819D",
					"LG-D857", "LG-D858", "LG-D859", "LG-D858HK")) {
				values.put(simIdFactory.getSlotKey(), realSimId);
			}
			if (DeviceModelUtils.isCurrentModel("Lenovo A765e", "Lenovo A580",
					"Lenovo S850e")) {
				values.put("sim_imsi", phoneCards.get(subId).getIMSI());
			}
			if (DeviceModelUtils.isCurrentModel("LG-D857", "LG-D858", "LG-D859",
					"XT1033", "LG-D858HK")) {
				values.put(simIdFactory.getSlotKey(), phoneCards.get(subId)
						.getSimSerialNumber());
			}
			break;
		case SMS:
		case MMS:
			// SMS and MMS always get the converted sub id. The model checks below add IMSI,
			// network type or serial-plus-IMSI columns for the chosen card.
			values.put(simIdFactory.getSubIdKey(), realSimId);
			if (DeviceModelUtils.isCurrentModel("GT-S7562", "GT-S7562i", "GT-I8262D",
					"GT-S7572", "GT-I8552", "GT-I9192")) {
				values.put("sim_imsi", phoneCards.get(subId).getIMSI());
			}
			if (DeviceModelUtils.isCurrentModel("HUAWEI D2-2010")) {
				values.put("network_type", phoneCards.get(subId)
						.getNetworkType());
			}
			if (DeviceModelUtils.isCurrentModel("LG-D857", "LG-D858", "LG-D859",
					"LG-D858HK")) {
				values.put("sms_imsi_data", phoneCards.get(subId)
						.getSimSerialNumber()
						+ phoneCards.get(subId).getIMSI());
			}
			break;
		}
	}

	public int getSimIdFromIntent(SysIdType type, Intent intent) {
		int simId = 0;
		switch (type) {
		case CALL:
			// Calls and messages read the id from different extra names supplied by the adapter.
			simId = intent.getIntExtra(simIdFactory.getSubscriptionKey(), 0);
			break;
		case SMS:
		case MMS:
			simId = intent.getIntExtra(simIdFactory.getSubscriptionTableName(), 0);
			break;
		}
		// The platform names the subscription of the call or SMS; its card is that subscription's
		// slot. A missing extra reads as 0, no subscription, and gives card 0.
		return checkSimId(SubscriptionManager.getSlotIndex(simId));
	}

	public boolean doIpcallWithSdk14() {
		// True only on the two listed models.
		return DeviceModelUtils.isCurrentModel("K-Touch W619", "K-Touch E619");
	}
    // 拿到所有的 listener
	@Override
	public ArrayList<DualPhoneStateListener> getAllPhoneStateListeners() {
		ArrayList<DualPhoneStateListener> listenerArray;
		// When the broadcast receiver exists, its listener list is copied instead of the map keys,
		// so the result reflects the receiver's registrations.
		if (phoneStateReceiver != null) {
			listenerArray = (ArrayList<DualPhoneStateListener>) phoneStateReceiver
					.getListeners().clone();
		} else {
			listenerArray = new ArrayList<DualPhoneStateListener>();
			Set<Map.Entry<DualPhoneStateListener, ListenerEntry>> entrySet = listenerMap.entrySet();
			for (Map.Entry<DualPhoneStateListener, DualSimTelephony.ListenerEntry> entry : entrySet) {
				listenerArray.add(entry.getKey());
			}
		}
		return listenerArray;
	}

}
