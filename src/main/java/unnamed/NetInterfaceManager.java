/*
 * Keeps one NetDevice per network interface and remembers which interface names carry Wi-Fi,
 * mobile and second-SIM traffic. The constructor loads the remembered names from
 * TrafficPreferences first, because they decide the type of each interface read from
 * /proc/net/dev. The types are 1 for the Wi-Fi name, 0 for mobile, 101 for the second SIM and -1
 * otherwise. updateDevice follows connectivity changes: it resolves the interface for a network
 * type, finds or creates its device, sets the type and persists a changed name.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Locale;

/** 通过读取系统文件 /proc/net/dev 来查找网络接口，
 * 并为每个接口维护一个网卡对象
 */
public class NetInterfaceManager {
	// 接口列表信息保存
	private ArrayList<NetDevice> devices = null;

	private Context context = null;

	// 记录的wifi的设备名称
	private String wifiDevice = null;
	// 记录的 移动数据的设备名称
	private String mobileDevice = null;
	// 第二张卡的移动设备
	private String mobileSimDevice = null;
	private TrafficPreferences settings = null;

	// 需要忽略的接口前缀
	private static final String[] IGNORED_PREFIXES = new String[] { "usb", "lo",
			"tun" };

	/**
	 * 读取 /proc/net/dev 得到接口列表，为每个未被忽略的接口创建网卡对象，
	 * 并按已记录的接口名标记其网络类型
	 */
	public NetInterfaceManager(Context context, FlowManager flowManager) {
		this.context = context;
		settings = TrafficPreferences.getInstance();
		devices = new ArrayList<NetDevice>();
		loadSavedDevices();

		// 获取当前设备的接口列表
		ArrayList<String> interfaceList = readInterfaceNames();
		if (interfaceList != null && interfaceList.size() > 0) {
			//保存 接口对象
			for (String deviceName : interfaceList) {
				if (deviceName != null && !deviceName.trim().equals("")
						&& !isIgnoredInterface(deviceName)) {

					// 获取处理本接口流量的对象 （兼容性处理)
					NetDevice device = null;
					// API 16 and above get NetDeviceTraffic and older releases get
					// NetDeviceLegacy; updateDevice makes the same choice.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						device = new NetDeviceTraffic(context, deviceName);
					} else {
						device = new NetDeviceLegacy(context, deviceName);
					}
					// 判断该接口的类型
					if (deviceName.equals(wifiDevice)) {
						device.setNetworkType(1, flowManager);
					} else if (deviceName.equals(mobileDevice)) {
						device.setNetworkType(0, flowManager);
					} else if (deviceName.equals(mobileSimDevice)) {
						device.setNetworkType(101, flowManager);
					} else {
						// Interfaces matching no remembered name get -1, which
						// NetDeviceTraffic.collect skips.
						device.setNetworkType(-1, flowManager);
					}
					devices.add(device);
				}
			}
		}
	}

	public ArrayList<NetDevice> getDevices() {
		return devices;
	}

	/**
	 * 接口对象更新
	 * 获取该种类网络的默认的接口对象，
	 对接口做过滤，remove 忽略的接口（前缀标记usb,lo,tun)
	 获取或新建默认的接口对象，存入本地链表 如果上次获取接口的时候不一致 ，就更新存储对象
	 * @param networkType
	 * @param reader
	 * @param flowManager
	 */
	public void updateDevice(int networkType, NetTrafficReader reader,
			FlowManager flowManager) {
		// -1 表示没有网络
		if (networkType == -1) {
			return;
		}

		
		// The default-route lookup is tried first and the remembered name is only a fallback.
		// Types 2 and 103 have no fallback, so they continue only when the lookup returns a name.
		String deviceName = RouteInterfaceFinder.getDefaultRouteIface(
				networkType, wifiDevice, mobileDevice, mobileSimDevice);
		
		if (deviceName == null) {
			switch (networkType) {
			case 0:
				deviceName = mobileDevice;
				break;
			case 1:
				deviceName = wifiDevice;
				break;
			case 101:
				deviceName = mobileSimDevice;
				break;
			default:
				break;
			}
		}
		if (deviceName == null) {
			return;
		}

		//查找已保存的接口对象,链表内容若没有目标网卡，就还需要创建
		NetDevice targetDevice = null;
		for (NetDevice device : devices) {
			if (device.getName().equals(deviceName)) {
				targetDevice = device;
				break;
			}
		}

		if (targetDevice == null) {
			if (deviceName == null || deviceName.trim().equals("")
					|| isIgnoredInterface(deviceName)) {
				return;
			}

			// 兼容低版本
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { 
				targetDevice = new NetDeviceTraffic(context, deviceName);
			} else {
				targetDevice = new NetDeviceLegacy(context, deviceName);
			}
			// A new device is sampled before it gets a type, so its baselines exist before the
			// first collect. Devices built in the constructor are not sampled this way.
			targetDevice.updateSample(reader);
			targetDevice.setNetworkType(networkType, flowManager);
			devices.add(targetDevice);
		} else {
			//被忽略的接口不统计
			if (isIgnoredInterface(deviceName)) {
				return;
			}
			targetDevice.setNetworkType(networkType, flowManager);
		}
		
		//更新上次获取的接口
		switch (networkType) {
		// A changed name is remembered only when its name-based type does not point the other way.
		// For example, a Wi-Fi route through an interface whose getTypeByName() is 0 is used now
		// but not saved.
		case 1:
			if (!deviceName.equals(wifiDevice)
					&& targetDevice.getTypeByName() != 0) {
				wifiDevice = deviceName;
				settings.setString("net_dev_wifi", wifiDevice);
			}
			break;
		case 0:
		case 2:
			if (!deviceName.equals(mobileDevice)
					&& targetDevice.getTypeByName() != 1) {
				mobileDevice = deviceName;
				settings.setString("net_dev_mobile",
						mobileDevice);
			}
			break;
		case 101:
		case 103:
			if (!deviceName.equals(mobileSimDevice)
					&& targetDevice.getTypeByName() != 1) {
				mobileSimDevice = deviceName;
				settings.setString("net_dev_mobile_sim2",
						mobileSimDevice);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 从全局配置文件中读取之前记录过的网络接口号
	 */
	private void loadSavedDevices() {
		wifiDevice = settings.getString("net_dev_wifi", null);
		mobileDevice = settings.getString("net_dev_mobile",
				null);
		mobileSimDevice = settings.getString(
				"net_dev_mobile_sim2", null);

		//通过接口名判断已保存的网卡的类型是否正确
		if (mobileDevice != null) {
			// A remembered name that typeOfName classifies as the opposite kind is dropped, and
			// null is written back so it stays dropped.
			if (NetDevice.typeOfName(mobileDevice) == ConnectivityManager.TYPE_WIFI) {
				mobileDevice = null;
				settings.setString("net_dev_mobile",
						mobileDevice);
			}
		}
		if (mobileSimDevice != null) {
			if (NetDevice.typeOfName(mobileSimDevice) == ConnectivityManager.TYPE_WIFI) {
				mobileSimDevice = null;
				settings.setString("net_dev_mobile_sim2",
						mobileSimDevice);
			}
		}
		if (wifiDevice != null) {
			if (NetDevice.typeOfName(wifiDevice) == ConnectivityManager.TYPE_MOBILE) {
				wifiDevice = null;
				settings.setString("net_dev_wifi", wifiDevice);
			}
		}
	}

	/**
	 * file path：/proc/net/dev 读取文件的每行第一个字段 加入list中直至文件结束返回list，list中存入记录的各个接口号
	 */
	private ArrayList<String> readInterfaceNames() {
		// 从文件中读接口名存储在List中
		ArrayList<String> interfaceList = new ArrayList<String>();

		BufferedReader bufferedReader = null;

		FileReader reader = null;

		// 该文件包含网络设备状态信息
		String statFile = "/proc/net/dev";
		// Any read failure is swallowed, and names read before it are still returned, so the
		// result may be empty but is never null.
		try {
			reader = new FileReader(statFile);
			bufferedReader = new BufferedReader(reader, 1024);

			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				if (!line.contains(":")) { // skip header lines
					continue;
				}
				line = line.replaceFirst("^\\s*", ""); // skip leading whitespaces
				// Example: "  wlan0: 1234 56 ..." loses its leading spaces and splits into
				// "wlan0", "1234", "56" and so on, so the first field is the name.
				String[] fields = line.split("\\s+|:\\s*"); // split each line
															// by a long
															// whitespace,
															// colon or colon +
															// whitespace
				if (fields != null && fields.length > 0) {
					interfaceList.add(fields[0]);
				}
			}
		} catch (Throwable e) {
		} finally {
			try {
				bufferedReader.close();
				reader.close();
			} catch (Exception e) {
			}
		}

		return interfaceList;
	}

	/**
	 * 获取各种网络类型 对应网卡名字
	 * @param networkType
	 * @return
	 */
	public String getDeviceName(int networkType) {
		// Types 0 and 2 share the mobile name, and 101 and 103 share the second-SIM name; any
		// other type returns null.
		String name = null;

		switch (networkType) {
		case 0:
		case 2:
			name = mobileDevice;
			break;
		case 1:
			name = wifiDevice;
			break;
		case 101:
		case 103:
			name = mobileSimDevice;
			break;
		}

		return name;
	}

	public static boolean isIgnoredInterface(String interfaceName) {
		// Matching is a case-insensitive prefix test, so "TUN0" and "lo" are ignored while
		// "rmnet0" and "wlan0" are kept.
		interfaceName = interfaceName.toLowerCase(Locale.US);
		for (String deviceId : IGNORED_PREFIXES) {
			if (interfaceName.startsWith(deviceId)) {
				return true;
			}
		}

		return false;
	}
}
