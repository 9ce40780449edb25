/*
 * Binds to NetTrafficService with the app-speed action and acts as its own ServiceConnection. On
 * connect, it turns the binder into an AppNetworkSpeedStat via asInterface and forwards both
 * callbacks to the connection passed to bind. getUidSpeed returns 0 until connected and whenever
 * the remote call throws.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.mobilesafe.service.NetTrafficService;

/**
 * Service.bindService需要一个ServiceConnection对象
 * 该对象重写了两个接口方法回调，监听service的连接
 */
public class NetSpeedServiceConnection implements ServiceConnection, AppSpeedSource {
	
	
	private AppNetworkSpeedStat stat = null;
	private ServiceConnection callback = null;
	private boolean connected = false;
	
	private Context context = null;

	public NetSpeedServiceConnection(Context ctx) {
		this.context = ctx;
	}
	
	@Override
	public void bind(ServiceConnection which) {  
		// bind must run before the service connects, because both callbacks dereference callback.
		callback = which;
		//初始化未连接
		
		connected = false;

		Intent intent = new Intent(context, NetTrafficService.class);
		intent.setAction("action_get_app_net_speed_stat");
		context.bindService(intent, this, Context.BIND_AUTO_CREATE);
	}

	@Override
	public boolean isConnected() {
		return connected;
	}
	
	@Override 
	public void unbind() {
		context.unbindService(this);
	}

	@Override
	public float getUidSpeed(int uid) {
		try {
			if (stat != null)
				return stat.getUidSpeed(uid);
			else
				return 0f;
		} catch (RemoteException e) {
			return 0f;
		}
	}


	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		connected = true;
		stat = AppNetworkSpeedStatStub.asInterface(service);
		callback.onServiceConnected(name, service);
	}
	
	/**
	 * 该方法在 客户端与服务端连接 丢失的时候执行
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Only connected is reset here; stat still holds the previous interface.
		connected = false;
		callback.onServiceDisconnected(name);
	}
}
