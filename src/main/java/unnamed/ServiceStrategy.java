/*
 * Routes blocking checks through a central service in a target package, reached through the
 * platform's service binding, and falls back to its own clients when that service cannot answer.
 * addClient wraps each client, registers it remotely when a proxy exists, and keeps the client in
 * a list sorted by descending service state. That list also serves as the lock guarding the remote
 * proxy. Each bind posts a five-second timeout, and a lost service schedules a reconnect through
 * ServiceHandler, which re-reads the central package and may retarget and report a new state to
 * the listener. release unbinds and clears every field, so it must be the last call.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo360.mobilesafe.blockmanagement.BlockCentralService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

class ServiceStrategy implements BlockStrategy {
	static final String TAG = ServiceStrategy.class.getSimpleName();

	private Context context = null;
	/**
	 * True when the target is taken to be the central service. The constructor sets it, a retarget
	 * clears it, and onServiceConnected sets it when it accepts the bound service.
	 */
	private boolean central = false;
	private String targetPackage = "";
	private ServiceConnection connection = null;
	/**
	 * Package-visible so that CentralConnection can lock on it. The same lock guards remote.
	 */
	ArrayList clients = null;
	/**
	 * Holds every wrapper ever added, so each one can be registered again with a newly bound
	 * service. Only release empties it.
	 */
	private Stack pendingClients = null;
	private StrategyListener listener = null;
	/**
	 * Null while no service is bound or after a registration failed. Only onServiceConnected sets
	 * it.
	 */
	RemoteProxy remote;
	/**
	 * Counts consecutive reconnect attempts that asked for a retry. ServiceHandler uses it to
	 * lengthen the delay.
	 */
	int retryCount = 0;
	Handler handler;

	public ServiceStrategy(Context context, String targetPackage, boolean central) {
		this.targetPackage = targetPackage;
		this.central = central;
		this.context = context;
		clients = new ArrayList();
		pendingClients = new Stack();
		// Retries and timeouts run on the main looper, whatever thread created the strategy.
		handler = new ServiceHandler(this, Looper.getMainLooper());
		connection = new CentralConnection(this);
	}

	@Override
	public void setListener(StrategyListener listener) {
		this.listener = listener;
	}

	@Override
	public ArrayList getClients() {
		return this.clients;
	}

	/**
	 * Unbinds first. Unbinding a connection that is not bound throws IllegalArgumentException,
	 * which is only logged here. Then it drops the proxy under the list lock, detaches the
	 * wrappers from this owner and removes any queued retry or timeout messages.
	 */
	public void release() {
		if (connection != null) {
			try {
				context.unbindService(connection);
			} catch (IllegalArgumentException e) {
				Log.w(TAG, context.getPackageName() + ": service not bound", e);
			}
			connection = null;
		}

		if (clients != null) {
			synchronized (clients) {
				if (remote != null) {
					remote.release();
				}
				remote = null;
			}
			clients.clear();
			clients = null;
		}

		if (pendingClients != null) {
			while (!pendingClients.empty()) {
				((ClientWrapper) pendingClients.pop()).clearOwner();
			}

			pendingClients = null;
		}

		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		context = null;
		targetPackage = null;
	}

	/**
	 * 绑定到全局服务获得核心功能屏蔽检查能力
	 * 
	 * @return 需要稍后重试时返回 true
	 */
	final boolean connectToCentral() {
		// There are three cases. If the recorded central package is already the target, it just
		// rebinds. If another package is recorded, it retargets to that package, reports type 2
		// and binds. If none is recorded, the candidate package decides.
		String centralPackage = CentralPackageHelper.getCentralPackage(context);
		if (targetPackage.equals(centralPackage)) {
			bindCentralService();
		} else if (!TextUtils.isEmpty(centralPackage)) {
			targetPackage = centralPackage;
			central = false;

			if (listener != null) {
				listener.onStrategyChange(new StrategyState(2, targetPackage));
			}

			bindCentralService();
		} else {
			// If another package is the candidate, that package is recorded as central and true
			// asks ServiceHandler to retry, so the next attempt finds a recorded package and
			// binds.
			final String p = CentralPackageHelper.getCandidatePackage(context);
			if (!context.getPackageName().equals(p)) {
				Log.d(TAG, context.getPackageName() + " - NO existing service, package " + p + " will be the central service!");
				central = false;
				if (listener != null) {
					listener.onStrategyChange(new StrategyState(2, targetPackage));
				}

				CentralPackageHelper.assignCentralPackage(context, p);
				return true;
			}

			// This package is the candidate: it reports type 1 to the listener and returns false,
			// so no retry follows.
			Log.d(TAG, context.getPackageName() + " - NO existing service, this is becoming the central service!");
			if (listener != null) {
				listener.onStrategyChange(new StrategyState(1, ""));
			}

			return false;
		}

		return false;
	}

	/**
	 * Clears the proxy so that dispatch falls back to local clients, unbinds, and schedules a
	 * reconnect after one second. The connection callback, a failed setup and a wrapper's
	 * disconnect notice all end up here.
	 */
	final void onServiceLost() {
		Log.d(TAG, context.getPackageName() + ": onServiceDisconnected...");
		synchronized (clients) {
			remote = null;
		}
		context.unbindService(connection);

		handler.sendEmptyMessageDelayed(0, 1000);
	}

	void onServiceConnected(ComponentName className, IBinder service) {
		Log.d(TAG, context.getPackageName() + ": onServiceConnected...");

		// cancel pending retry and timeout messages
		handler.removeCallbacksAndMessages(null);

		// Only a connection from the target package is accepted. Any other connection is handled
		// as a loss, which unbinds and retries.
		if (className.getPackageName().equals(targetPackage)) {
			remote = new RemoteProxy(BaseBinder.asInterface(service));

			try {
				// When not yet central: if this package is the candidate and the bound service
				// reports itself central, then with a listener set it reports type 1, sends this
				// package's name through notifyPackage and releases this strategy. If the service
				// does not report itself central, setup goes on to registration. If this package
				// is not the candidate, the bound service is accepted as central and type 3 is
				// reported.
				if (!central) {
					if (isCentralPackage()) {
						if (remote.isCentral()) {
							if (listener != null) {
								listener.onStrategyChange(new StrategyState(1, ""));

								remote.notifyPackage(context.getPackageName());
								release();
								return;
							}
						}
					} else {
						central = true;

						if (listener != null) {
							listener.onStrategyChange(new StrategyState(3, targetPackage));
						}
					}
				}

				// register pending clients
				for (ClientWrapper wrapper : (Stack<ClientWrapper>) pendingClients) {
					// Registers every wrapper added so far, including wrappers registered with an
					// earlier connection. The boolean result is not checked here.
					remote.checkMessage(wrapper);
				}
			} catch (RemoteException e1) {
				e1.printStackTrace();
				onServiceLost();
			} catch (Exception e) {
				e.printStackTrace();
				onServiceLost();
			}
		} else {
			Log.e(TAG, context.getPackageName() + ":Unexpected service connected!!!!");
			onServiceLost();
		}
	}

	/**
	 * Binds with BIND_AUTO_CREATE. If the call does not throw, it posts message 1, so
	 * ServiceHandler reconnects when no connection arrives within five seconds. A
	 * SecurityException skips the timeout, so no retry comes from this call.
	 */
	private void bindCentralService() {
		Intent intent = new Intent(BlockCentralService.ACTION);
		intent.setPackage(this.targetPackage);
		Log.d(TAG, context.getPackageName() + ": Binding service targetPackage = " + targetPackage);
		try {
			context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			Log.e(TAG, "", e);
			return;
		}

		handler.sendEmptyMessageDelayed(1, 5000);
	}

	@Override
	public void addClient(BlockClient client) {
		// The wrapper is pushed before registration, so a later connection registers it too. A
		// failed remote registration drops the proxy, which leads to a fresh bind below.
		if (client != null) {
			pendingClients.push(new ClientWrapper(context, client, this));

			synchronized (clients) {
				// try to register to service
				if (remote != null) {
					if (!remote.checkMessage((RegisterInfo) pendingClients.peek())) {
						remote = null;
					}
				}

				// 加入管理器,将“享受”通知
				int index = 0;
				Iterator iter = clients.iterator();

				// The new client goes after every client whose state is at least as high, so
				// clients with equal states keep the order they arrived in. With states 5, 3, 1, a
				// new state-3 client lands at index 2.
				while ((iter.hasNext()) && (((BlockServiceApi) iter.next()).getServiceState() >= client.getServiceState()))
					index++;

				clients.add(index, client);
			}

			// start service able to run
			if (remote == null) {
				bindCentralService();
			}
		}
	}

	@Override
	public int dispatch(Intent intent) {
		// Holds the list lock for the whole dispatch, so connection changes wait until it returns.
		synchronized (clients) {
			Log.d(TAG, context.getPackageName() + ": handleMsgReceived...");

			int ret = -1;

			// 尝试通讯有关的全局服务
			if (remote != null) {
				Log.d(TAG, context.getPackageName() + ": Reported to service, thread: " + Thread.currentThread().getName());
				ret = remote.handleIntent(intent);
			}

			// -1 covers three cases: no proxy, a failed remote call, or the service's own -1. Each
			// sends the intent to the local clients with the local flag set.
			if (ret == -1) {
				IntentUtils.setLocalFlag(intent, true);
				ret = dispatchToClients(intent);
			}

			return ret;
		}
	}

	/**
	 * Asks clients in list order. The first answer of 2 or 3 ends the loop, and 3 also notifies
	 * the other clients. Returns -1 for a null or empty list, and 1 when no client answers 2 or 3.
	 */
	private int dispatchToClients(Intent intent) {
		if (clients != null) {
			if (clients.isEmpty()) {
				return -1;
			} else {
				for (BlockServiceApi client : (ArrayList<BlockServiceApi>) clients) {
					switch (client.checkIntent(intent)) {
					case 2:
						Log.d(TAG, context.getPackageName() + " - message handled by client : " + client);
						return 2;
					case 3:
						Log.d(TAG, context.getPackageName() + " - message blocked by client : " + client);
						// 通知其他客户端得到了阻断的请求
						notifyOtherClients(intent, client);
						return 3;
					default:
						break;
					}
				}
				return 1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * The result of reportMessage is not checked here, and no client is removed.
	 */
	private void notifyOtherClients(Intent intent, BlockServiceApi handlingService) {
		// 每一项都通知一下
		for (BlockServiceApi client : (ArrayList<BlockServiceApi>) clients) {
			if (client != handlingService) {
				client.reportMessage(intent);
			}
		}
	}

	/**
	 * True when this process's own package is the candidate for the central service.
	 */
	private boolean isCentralPackage() {
		String p = CentralPackageHelper.getCandidatePackage(context);
		return context.getPackageName().equals(p);
	}
}
