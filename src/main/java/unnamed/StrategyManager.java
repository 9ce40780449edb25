/*
 * Holds the single active blocking strategy for this process and forwards clients and intents to
 * it. ensureStrategy must run first. It loads the saved state, checks it against the recorded
 * central package or derives a new one, and builds a LocalStrategy for type 1 or a ServiceStrategy
 * for types 2 and 3. As that strategy's listener, it switches to the other kind when told to,
 * carries over clients that are not handover ready, enables or disables the local central service
 * component to match, and saves each state it is given.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo360.mobilesafe.blockmanagement.BlockCentralService;
import com.qihoo360.mobilesafe.blockmanagement.SmsWrapper;

import java.util.ArrayList;
import java.util.List;

//策略管理器，负责切换策略，维护策略的选用，添加新的策略
public class StrategyManager implements StrategyListener {
	private static final String TAG = StrategyManager.class.getSimpleName();
	/**
	 * getInstance creates it lazily, and nothing here clears it.
	 */
	public static StrategyManager instance = null;
	private Context context = null;
	private BlockStrategy strategy = null;

	public static StrategyManager getInstance(Context context) {
		if (instance == null) {
			instance = new StrategyManager(context);
		}

		return instance;
	}

	private StrategyManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Builds the strategy only once. Until it runs, addClient does nothing, and dispatch and
	 * dispatchDatabaseChange return -1.
	 */
	public void ensureStrategy() {
		if (strategy == null) {
			StrategyState state = StrategyStore.load(context);
			if ((state == null) || (!isStrategyValid(state))) {
				// 没有保存有效策略，需要通过逻辑判断选择初始策略
				state = createInitialStrategy();
			}
			
			// No old strategy is passed here, so no clients are carried over.
			strategy = switchStrategy(state, null);
		}
	}

	public void addClient(BlockClient client) {
		Log.d(TAG, "addLocalClient Starget = " + strategy + " client = " + client);
		if (strategy != null) {
			strategy.addClient(client);
		}
	}
	
	public int dispatch(Intent intent) {
		Log.d(TAG, context.getPackageName() + " - handlerMsgReceived.");

		int ret = -1;
		if (strategy != null) {
			Log.d(TAG, "stategy = " + strategy);
			// The client list is read only for logging and is not changed.
			List clients = strategy.getClients();
			if(clients != null) {
				for (BlockServiceApi client : (List<BlockServiceApi>)clients) {
					Log.d(TAG, "clients = " + client);
				}
			}
			ret = strategy.dispatch(intent);
		}

		return ret;
	}
	
	public int dispatchDatabaseChange(SmsWrapper sms) {
		Log.d(TAG, context.getPackageName() + " - handleDatabaseChanged.");

		int ret = -1;
		if (strategy != null) {
			// Wraps the SMS in a new intent marked as a database change and sends it down the same
			// strategy dispatch path as other intents.
			Intent intent = new Intent();
			IntentUtils.putSms(intent, sms);
			IntentUtils.markDatabaseChanged(intent);
			ret = strategy.dispatch(intent);
		}

		return ret;
	}

	BlockStrategy getStrategy() {
		return strategy;
	}

	// 根据策略请求进行动态切换
	@Override
	public boolean onStrategyChange(StrategyState event) {
		int type = event.getType();

		// A switch happens only from a LocalStrategy on type 2 or 3 with a non-empty package, or
		// from a ServiceStrategy on type 1. Any other event, such as type 3 while a
		// ServiceStrategy is active, is only saved.
		if ((strategy instanceof LocalStrategy)
				&& ((type == 3) || (type == 2))
				&& (!TextUtils.isEmpty(event.getPackageName()))) {
			// Clients are copied from the local strategy's list before the local singleton is
			// released.
			strategy = switchStrategy(event, strategy);

			applyStrategy(event);
			LocalStrategy.getInstance(context).release();

			Log.d(TAG, context.getPackageName() + " - 策略变化 Service -> Client");
		} else if ((strategy instanceof ServiceStrategy) && (type == 1)) {
			strategy = switchStrategy(event, strategy);

			applyStrategy(event);

			Log.d(TAG, context.getPackageName() + " - 策略变化 CLient -> Service");
		} else {
			Log.d(TAG, context.getPackageName() + " - 策略变化 当前策略 = " + strategy + " 目标类型 = " + event.getType());
			StrategyStore.save(context, event);
		}

		return true;
	}

	/**
	 * Types 2 and 3 give a new ServiceStrategy whose central flag is true only for type 3. Type 1
	 * gives the shared LocalStrategy. Clients of the old strategy that are not handover ready are
	 * added again, each placed by the new strategy's own ordering.
	 */
	private BlockStrategy switchStrategy(StrategyState state, BlockStrategy old) {
		int type = state.getType();
		BlockStrategy strategy = null;

		if ((type == 2) || (type == 3)) {
			strategy = new ServiceStrategy(context, state.getPackageName(), type == 3);
		} else if (state.getType() == 1) {
			strategy = LocalStrategy.getInstance(this.context);
		}
		strategy.setListener(this);

		if ((strategy != null) && (old != null)) {
			ArrayList clients = old.getClients();
			for (BlockServiceApi c : (ArrayList<BlockServiceApi>) clients) {				
				if (!c.isHandoverReady()) {
					strategy.addClient((BlockClient)c);
				}
			}
		}

		return strategy;
	}

	/**
	 * A saved type 1 is valid only while no central package is recorded. Types 2 and 3 are valid
	 * only when their package equals the recorded one. For example, a saved type 2 for package A
	 * is invalid when B is recorded. Any other type passes.
	 */
	private boolean isStrategyValid(StrategyState strategy) {
		boolean result = true;
		int type = strategy.getType();
		String centralPackage = CentralPackageHelper.getCentralPackage(context);
		if (strategy.getType() == 1) {
			result = TextUtils.isEmpty(centralPackage);
		} else if ((type == 2) || (type == 3)) {
			result = (!TextUtils.isEmpty(centralPackage)) && (strategy.getPackageName().equals(centralPackage));
		}

		return result;
	}

	/**
	 * With no recorded central package, this package gets type 1 if it is the candidate. Otherwise
	 * the candidate is recorded as central and type 2 targets it. A recorded package gives type 2
	 * for that package. The result is applied and saved before it is returned.
	 */
	private StrategyState createInitialStrategy() {
		StrategyState _strategy;

		String p = context.getPackageName();
		String packageName = CentralPackageHelper.getCentralPackage(context);
		if (TextUtils.isEmpty(packageName)) {
			String candidate = CentralPackageHelper.getCandidatePackage(context);
			// if local is the candidate, local will be the central service.
			if (p.equals(candidate)) {
				Log.d(TAG, context.getPackageName() + " - NO existing service, this is becoming the central service!");
				_strategy = new StrategyState(1, p);
			} else {
				Log.d(TAG, context.getPackageName() + " - NO existing service, package "
						+ candidate + " will be the central service!");
				_strategy = new StrategyState(2, candidate);
				CentralPackageHelper.assignCentralPackage(context, candidate);
			}
		} else {
			_strategy = new StrategyState(2, packageName);
		}

		applyStrategy(_strategy);
		return _strategy;
	}

	/**
	 * Type 1 restores the local central service component to its manifest default. Types 2 and 3
	 * stop that service and disable the component without killing the app. The state is saved in
	 * every case.
	 */
	private void applyStrategy(StrategyState state) {
		final PackageManager packageManager = context.getPackageManager();
		ComponentName componentName = new ComponentName(context, BlockCentralService.class);

		int type = state.getType();
		if (type == 1) {
			packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
					PackageManager.DONT_KILL_APP);
		} else if ((type == 2) || (type == 3)) {
			context.stopService(new Intent(context, BlockCentralService.class));
			packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);
		}
		// 记录本次结果，供下次逻辑重用
		StrategyStore.save(context, state);
	}
}
