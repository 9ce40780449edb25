/*
 * Privacy-space login helper: isInited returns false, both request-code getters return 0, and the
 * entry and result methods do nothing.
 */
package com.qihoo360.plugins.backup.main;

import android.app.Activity;
import android.content.Intent;

public class PrivacyManager {

	public boolean isInited(){
		return false;
	}

	public interface IPrivacyLoginCallback {
		public void onSuccess();

		public void onCancel();
	}
	
	protected IPrivacyLoginCallback loginCallback;
	
	public void showPwdEntry(){
		
	}
	//隐私空间统一校验
	public void showPwdEntryForResult(Activity activity, int requestCode, boolean forward){
		
	}

	public void onePasswordForResult(Intent data, Activity activity, boolean forward){
		
	}

	/**
	 * The loginCallback parameter shadows the protected field of the same name, and the field is
	 * not assigned here.
	 */
	public void onLoginActivityResult(Activity activity, IPrivacyLoginCallback loginCallback, int resultCode, int backDestId, boolean finishActivity){
		
	}

	public int getREQUEST_CODE_ONE_PASSWORD(){
		return 0;
	}
	public int getREQUEST_CODE_FOR_CHECKPWD(){
		return 0;
	}
}
