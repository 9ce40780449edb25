/*
 * ServiceConnection that stores the remote traffic-control interface on the service when bound and
 * sets it to null on disconnect. An optional task given through setOnConnected runs on the first
 * connection after it is set and is then dropped. A later reconnect therefore does not repeat the
 * task unless it is set again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo360.mobilesafe.assist.service.FloatIconService;
import com.qihoo360.plugins.nettraffic.INetTrafficCtl;

public class FloatIconServiceConnection implements ServiceConnection {
    final FloatIconService service;
    private Runnable onConnectedTask;

    private FloatIconServiceConnection(FloatIconService service) {
		this.service = service;
	}

	public FloatIconServiceConnection(FloatIconService service, FloatIconServiceBinder binder) {
		this(service);
	}

	/**
	 * 设置服务连接成功后执行一次的任务
	 */
	public FloatIconServiceConnection setOnConnected(Runnable onConnected) {
		// Returns this so the task can be chained directly onto construction.
		this.onConnectedTask = onConnected;
		return this;
	}

	@Override
    public void onServiceDisconnected(ComponentName name) {
        FloatIconService.setNetTrafficCtl(service, (INetTrafficCtl) null);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        FloatIconService.setNetTrafficCtl(service, INetTrafficCtl.Stub.asInterface(binder));
        if(onConnectedTask != null) {
        	onConnectedTask.run();
        	onConnectedTask = null;
        }
    }

}
