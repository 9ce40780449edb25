/*
 * Binds to TianjiFlowVpnService through a FlowServiceConnection and exposes the resulting
 * IFlowCtrlService handle to UI screens. The constructor starts binding at once, and flowService
 * stays null until the connection supplies it. handleActivityResult turns the result of the VPN
 * consent request into a ready flag, a rebind, an event sent to the service and a callback. The
 * nested FlowServiceListener forwards VPN state changes to the listener and rebinds on most
 * states. release undoes the state receiver and the service binding.
 */
package com.qihoo.nettraffic.vpn;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.ToastContainer;

import unnamed.FlowServiceConnection;
import unnamed.OpenVpnRunnable;
import unnamed.VpnOpenErrorListener;
import unnamed.VpnOpenListener;
import unnamed.VpnOpenManagerBase;
import unnamed.VpnStateHelper;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.utils.TLogger;

public class UIVpnOpenManager extends VpnOpenManagerBase
{
    final static String TAG = UIVpnOpenManager.class.getSimpleName();

    private final Context context;
    private UIVpnOpenManager.FlowServiceListener flowListener;

    final VpnOpenListener eventCallback;
    private final VpnOpenErrorListener errorCallback;
    private final ToastContainer toastContainer = new ToastContainer();
    private VpnStateHelper stateHelper;
    private BroadcastReceiver vpnStateReceiver;
    /**
     * Volatile because it is written from outside this class and read from several threads. Null
     * means not connected.
     */
    public volatile IFlowCtrlService flowService;
    public boolean vpnOpened = false;
    /**
     * The same instance is passed to bindService and unbindService, which is required for the
     * unbind to match the bind.
     */
    private final ServiceConnection serviceConnection = new FlowServiceConnection(this);

    public UIVpnOpenManager( Context context , VpnOpenListener eventCallback , VpnOpenErrorListener errorCallback )
    {
        super(context);
        this.context = context;
        this.eventCallback = eventCallback;
        this.errorCallback = errorCallback;
        reconnectService();
    }

    private void unregisterStateReceiver()
    {
        if(vpnStateReceiver != null)
        {
            try
            {
                // Unregistration failures are swallowed. stateHelper is cleared only when a
                // receiver had been set.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(vpnStateReceiver);
            } catch (Exception e) { }
            stateHelper = null;
        }
    }

    public void connectService()
    {
        bindFlowService();
    }

    public void release()
    {
        unregisterStateReceiver();
        disconnectFlowService();
    }

    /** 服务未连接时重新绑定，并返回null */
    public IFlowCtrlService getFlowService()
    {
        // Binding is asynchronous, so a caller that gets null has triggered a rebind and must try
        // again later.
        if( flowService != null )
        {
            return flowService;
        }
        reconnectService();
        return null;
    }

    public boolean checkVpnPrepared( Activity activity )
    {
        try
        {
            // VpnService.prepare returns null only when VPN consent has already been granted.
            // Otherwise it returns the Intent that asks the user.
            return VpnService.prepare( activity.getApplicationContext() ) == null;
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
            Toast.makeText( activity, "开启节省失败", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public boolean isServiceConnected()
    {
        return flowService != null;
    }

    public boolean tryOpenVpn( final Activity activity )
    {
        // runOnUiThread runs the runnable immediately only when called on the UI thread. Otherwise
        // it is posted, and vpnOpened is returned before the runnable has run.
        activity.runOnUiThread( new OpenVpnRunnable( this , activity ) );
        return vpnOpened;
    }

    private void sendVpnEvent( int event )
    {
        // When not connected, the event is dropped without notice.
        if( null != flowService )
        {
            try
            {
                flowService.sendEvent( event );
            }
            catch ( RemoteException ex )
            {
                Log.e("service", "UIVPNOpenManager-postEvent : remote exception!");
            }
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 101 is handled. Results for other codes are ignored.
        if( requestCode == 101 )
        {
            cancelToast();
            // RESULT_CANCELED means the user declined VPN consent.
            if( Activity.RESULT_CANCELED == resultCode )
            {
                TianjiFlowVpnService.setVpnReady(false, NetTrafficApplication.getGlobalContext() );
                if( null != eventCallback )
                {
                    eventCallback.onVpnOpened(false);
                }
            }
            else
            {
                // The event is sent through the current connection only if it already exists. The
                // rebind just before it completes asynchronously and does not deliver this event.
                TianjiFlowVpnService.setVpnReady( true, NetTrafficApplication.getGlobalContext() );
                reconnectService();
                sendVpnEvent( 1 );
                if( null != eventCallback )
                {
                    eventCallback.onVpnOpened( true );
                }
            }
        }
    }

    /** The screens that hold this manager use the VPN for their rules only; it sets no compress level to cancel. */
    public void cancelZipLevel()
    {
    }

    public void cancelToast()
    {
        if( toastContainer != null )
        {
            toastContainer.cancel();
        }
    }

    public void reconnectService()
    {
        bindFlowService();
    }

    private void disconnectFlowService()
    {
        try
        {
            if( flowService !=null && flowListener != null )
            {
                flowService.unRegisterVpnStateChangeListener( flowListener );
            }
        }
        catch ( RemoteException e )
        {
            e.printStackTrace();
        }

        try
        {
            // unbindService throws when nothing is bound, so failures here are caught and only
            // printed.
            context.getApplicationContext().unbindService( serviceConnection );
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    private void bindFlowService()
    {
        Intent serviceIntent = new Intent( context , TianjiFlowVpnService.class);
        // The action is set to the interface name so the service can tell this binding apart from
        // others.
        serviceIntent.setAction( IFlowCtrlService.class.getName() );
        // Binding through the application context ties the connection to the process rather than
        // to a screen. BIND_AUTO_CREATE starts the service if it is not running.
        context.getApplicationContext().bindService(serviceIntent,
                serviceConnection, Context.BIND_AUTO_CREATE );
    }

    public static class FlowServiceListener extends IVpnStateChangeListener.Stub
    {
        final UIVpnOpenManager owner;

        public FlowServiceListener( UIVpnOpenManager manager )
        {
            owner = manager;
        }

        @Override
        public void onStateChange(int state)
        {
            TLogger.w( UIVpnOpenManager.TAG, "UIVpnOpenManager->FlowServiceListener->onStateChange : state = " + state );
            // The listener is notified before the switch, so it sees every state, including those
            // that trigger a rebind.
            if( null != owner.eventCallback )
            {
                owner.eventCallback.onVpnStateChanged(state);
            }
            switch ( state )
            {
                // States 0, 0x31 and 0x90 leave the binding as it is. Every other state rebinds
                // the service.
                case 0:
                case 0x31:
                case 0x90:
                    break;
                default:
                    owner.reconnectService();
                    break;
            }
        }

    }
}
