/*
 * Shows a prompt for one app with two choices, keep forbidding or permit. It is started by
 * MobileNetMediator.showNetTipView. onCreate reads the package and the Wi-Fi-only flag from the
 * intent and checks the package against the blacklist config. It then fills the text and wires the
 * two buttons. A button press sends the choice, and whether to keep reminding, as a local
 * NET_DISPOSE_RESULT_ACTION broadcast. It also records usage events and finishes.
 */
package com.qihoo.vpnmaster.service.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.service.NetFileConfigController;

import java.util.Map;

import unnamed.FlowCommandModule;

public class NetWorkingDialogActivity extends Activity implements View.OnClickListener{

	private String packageName;
	private boolean isOnlyWifi;

	public static final String APP_PACKGENAME_MARK = "app_packgename_mark";
	public static final String IS_ONLY_WIFI_MARK = "is_only_wifi_mark";
	public static final String NET_DISPOSE_RESULT_ACTION = "net_dispose_result_action";
	public static final String IS_PERMIT_MARK = "is_permit_mark";
	public static final String IS_REMIND_MARK = "is_remind_mark";

	private TextView tv_info;
	private CheckBox cb_remind;
	private Button btn_keep_forbid;
	private Button btn_permit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent != null){
			try{
				packageName = intent.getStringExtra(APP_PACKGENAME_MARK);
				isOnlyWifi = intent.getBooleanExtra(IS_ONLY_WIFI_MARK,false);
				Map cfgmap = NetFileConfigController.readBlackConfig(this);
				// If the map is null or lacks the package, finish is called, but setContentView
				// and the view setup below still run for that instance.
				if(cfgmap != null && cfgmap.containsKey(packageName)){

				}else{
					finish();
				}
			}catch(Exception e){
				// Any failure while reading the extras or the config is printed and ignored, and
				// the view is still built.
				e.printStackTrace();
			}	
		}
		setContentView(R.layout.layout_mobile_forbidden_dialog_view);
		initView();
		addViewListener();
	}

	private void initView(){
		tv_info = (TextView) findViewById(R.id.tv_info);
		try{
			String appName = getApplicationName(packageName);
			String infoText;
			if(isOnlyWifi){
				// The Wi-Fi-only flag picks which of the two text resources receives the app's
				// label.
				infoText = getString(R.string.text_only_wifi_network_tip,appName);
			}else{
				infoText = getString(R.string.text_forbidden_mobile_net_tip,appName);
			}
			tv_info.setText(infoText);
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		cb_remind = (CheckBox) findViewById(R.id.cb_remind);
		btn_keep_forbid = (Button) findViewById(R.id.btn_keep_forbid);
		btn_permit = (Button) findViewById(R.id.btn_permit);
	}

	private void addViewListener(){
		btn_keep_forbid.setOnClickListener(this);
		btn_permit.setOnClickListener(this);
	}

	private String getApplicationName(String packageallName) throws PackageManager.NameNotFoundException{
		PackageManager pm = getPackageManager();  
		ApplicationInfo info = pm.getApplicationInfo(packageallName,0);  
		return pm.getApplicationLabel(info).toString();  
	}

	@Override
	public void onClick(View v) {
		// A checked box means stop reminding, so isRemind is its negation; a checked box also
		// records the extra event below.
		boolean isRemind = !cb_remind.isChecked();
		switch (v.getId()) {
		case R.id.btn_keep_forbid:
			// Keep-forbid sends isPermit false to the receiver that MobileNetMediator registered
			// with LocalBroadcastManager.
			sendDisposeBroadcast(packageName,false,isRemind);
			if(!isRemind){
				((FlowCommandModule)GlobalConfig.instance().getModule(FlowCommandModule.class)).recordEvent(this,"10004");
			}
			((FlowCommandModule)GlobalConfig.instance().getModule(FlowCommandModule.class)).recordEvent(this,"10006");
			finish();
			break;
		case R.id.btn_permit:
			sendDisposeBroadcast(packageName,true,isRemind);
			// Sent with the normal sendBroadcast rather than the local manager, so receivers
			// outside this process can get it too.
			sendBroadcast(new Intent("com.qihoo.vpnmaster.APP_NET_SETTING_CHANGED"));
			if(!isRemind){
				((FlowCommandModule)GlobalConfig.instance().getModule(FlowCommandModule.class)).recordEvent(this,"10004");
			}
			((FlowCommandModule)GlobalConfig.instance().getModule(FlowCommandModule.class)).recordEvent(this,"10005");
			finish();
			break;
		}
	}

	private void sendDisposeBroadcast(String packgeName,boolean isPermit,boolean isRemind){
		Intent dIntent = new Intent();
		dIntent.setAction(NET_DISPOSE_RESULT_ACTION);
		dIntent.putExtra(APP_PACKGENAME_MARK,packgeName);
		dIntent.putExtra(IS_PERMIT_MARK,isPermit);
		dIntent.putExtra(IS_REMIND_MARK,isRemind);
		LocalBroadcastManager.getInstance(this).sendBroadcast(dIntent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int action = event.getAction();
		// Every key-down returns false here without calling the base Activity, so the base
		// handling of key-down events is skipped.
		if(action == KeyEvent.ACTION_DOWN){
			return  false;
		}
		return super.onKeyDown(keyCode, event);  
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop closes the prompt once it is no longer visible, instead of leaving it
		// in the back stack.
		finish();
	}
}
