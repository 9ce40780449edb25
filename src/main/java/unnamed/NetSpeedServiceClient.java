/*
 * Client of the speed-test service: bind starts a connection to NetTrafficService with the measure
 * action, and the ServiceConnection callbacks record whether the remote NetSpeedMeasure is usable
 * and pass each event on to the listener given to bind. Until onServiceConnected has run, every
 * forwarding method throws RuntimeException; once connected, each call goes to the measure object
 * and any RemoteException is dropped.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.mobilesafe.service.NetTrafficService;

public class NetSpeedServiceClient implements ServiceConnection, NetSpeedClient
{

  private Context context = null;
  private ServiceConnection listener = null;
  private boolean connected = false;
  private NetSpeedMeasure measure = null;

  public NetSpeedServiceClient(Context context)
  {
    this.context = context;
  }
  @Override
  public void registerCallback(NetSpeedCallback callback)
  {
    if (!(this.connected))
      throw new RuntimeException("Remote service not ready! Call prepare and wait till ready!");
    try
    {
      this.measure.registerCallback(callback);
    }catch(RemoteException e){

    }
  }

  @Override
  public void unregisterCallback(){
    if (!this.connected)
      throw new RuntimeException("Remote service not ready! Call prepare and wait till ready!");
    try
    {
      this.measure.unregisterCallback();
    }catch(RemoteException e){

    }
  }

  @Override
  public void start(){
    if (!(this.connected))
      throw new RuntimeException("Remote service not ready! Call prepare and wait till ready!");
    try{
      this.measure.start();
    }catch(RemoteException e){}
  }
  @Override
  public void stop(){
    if (!this.connected)
      throw new RuntimeException("Remote service not ready! Call prepare and wait till ready!");
    try{
      this.measure.stop();
    }catch(RemoteException e){}

  }
  @Override
  public void bind(ServiceConnection connection)
  {
    this.listener = connection;
    // Clearing connected first makes the forwarding methods throw until this new binding reports
    // back.
    this.connected = false;
    Intent intent = new Intent(this.context, NetTrafficService.class);
    intent.setAction("action_measure_network_speed");
    // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running; this
    // object receives the connection callbacks.
    this.context.bindService(intent, this, 1);
  }

  @Override
  public boolean isConnected()
  {
    return this.connected;
  }

  @Override
  public void unbind()
  {
    // connected is left as it is here; only onServiceDisconnected clears it.
    this.context.unbindService(this);
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder)
  {
    this.connected = true;
    // Setting connected and measure before notifying the listener lets it call the forwarding
    // methods from within its own callback.
    this.measure = NetSpeedMeasureStub.asInterface(binder);
    this.listener.onServiceConnected(name, binder);
  }

  @Override
  public void onServiceDisconnected(ComponentName name)
  {
    this.connected = false;
    this.listener.onServiceDisconnected(name);
  }
  @Override
  public int getState(){
    if (!(this.connected)){
      throw new RuntimeException("Remote service not ready! Call prepare and wait till ready!");
    }
    // A failed remote call leaves state at 0, the same value SpeedMonitor2 reports before any
    // start.
    int state = 0;
    try{
      state = this.measure.getState();
    }catch(RemoteException e){

    }
    return state;
  }
}
