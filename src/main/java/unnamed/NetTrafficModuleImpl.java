/*
 * Entry point of the traffic module, where each method hands out one implementation of a plugin
 * interface. Every method except one builds a new object per call, so repeated calls yield
 * distinct instances; the float-view module instead comes from FloatViewModuleFactory.getInstance.
 * Of the factories that take a Context, the bill helper, the database adapter and the white list
 * receive it.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.plugins.nettraffic.IAntiDeductBillHelper;
import com.qihoo360.plugins.nettraffic.IFireWallManagerForMain;
import com.qihoo360.plugins.nettraffic.INetTrafficActivityModule;
import com.qihoo360.plugins.nettraffic.INetTrafficAdjustProvider;
import com.qihoo360.plugins.nettraffic.INetTrafficApi;
import com.qihoo360.plugins.nettraffic.INetTrafficDbAdapter;
import com.qihoo360.plugins.nettraffic.INetTrafficEnv;
import com.qihoo360.plugins.nettraffic.INetTrafficFloatViewModule;
import com.qihoo360.plugins.nettraffic.INetTrafficModule;
import com.qihoo360.plugins.nettraffic.INetTrafficServiceModule;
import com.qihoo360.plugins.nettraffic.INetTrafficSettings;
import com.qihoo360.plugins.nettraffic.INetTrafficUtils;
import com.qihoo360.plugins.nettraffic.INetUnicomValidateClientModule;
import com.qihoo360.plugins.nettraffic.IWhiteListController;

public class NetTrafficModuleImpl implements INetTrafficModule {

	public NetTrafficModuleImpl() {
	}

	@Override
	public IAntiDeductBillHelper createAntiDeductBillHelper(Context mContext) {
		// The bill helper is bound to the caller's Context.
		return new NetTrafficBillHelper(mContext);
	}

	@Override
	public INetTrafficEnv getNetTrafficEnv() {
		return new NetTrafficEnvImpl();
	}

	@Override
	public INetTrafficUtils getNetTrafficUtil() {
		return new NetTrafficUtilsImpl();
	}

	@Override
	public INetTrafficAdjustProvider getNetTrafficAdjustProvider() {
		return new NetTrafficAdjustProviderImpl();
	}

	@Override
	public INetTrafficSettings getNetTrafficSettings() {
		return new NetTrafficSettingsImpl();
	}

	@Override
	public INetTrafficDbAdapter createNetTrafficDbAdapter(Context mContext) {
		// Each adapter fetches its database helper in its own constructor.
		return new NetTrafficDbAdapterImpl(mContext);
	}

	@Override
	public IFireWallManagerForMain createFireWallManagerForMain(Context mContext) {
		// FireWallManagerImpl has no fields, so a fresh instance behaves the same as any other.
		return new FireWallManagerImpl();
	}

	@Override
	public INetTrafficApi getNetTrafficApi() {
		return new NetTrafficApiImpl();
	}

	@Override
	public INetTrafficFloatViewModule createNetTrafficFloatViewModule() {
		// This returns the factory's getInstance result rather than constructing an object here.
		return FloatViewModuleFactory.getInstance();
	}

	@Override
	public INetTrafficActivityModule getNetTrafficActivityModule() {
		return new NetTrafficActivityModuleImpl();
	}

	@Override
	public IWhiteListController createWhiteListController(Context mContext) {
		return new NetTrafficWhiteList(mContext);
	}

	@Override
	public INetTrafficServiceModule getNetTrafficServiceModule() {
		return new NetTrafficServiceModuleImpl();
	}

	@Override
	public INetUnicomValidateClientModule getNetUnicomValidateClient() {
		return new NetUnicomValidateClientImpl();
	}

}
