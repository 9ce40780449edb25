/*
 * Reacts to a server error code either by logging in again to get a new token or by treating the
 * session as expired. checkErrorCode drives the work. A token-invalid code triggers UserLogin, and
 * both a successful login and a cookie-invalid result are announced by posting
 * OnFlushTokenRunnable or OnCookieInvalidRunnable to one shared static Handler. Those callbacks
 * therefore run on that worker thread, not the caller's, and reach the app through
 * YunpanSDKConstants.getYunpanInterface().
 */
package com.qihoo.yunpan.sdk.android.config;

import android.os.Handler;
import android.os.HandlerThread;

import com.qihoo.yunpan.sdk.android.http.action.UserLogin;
import com.qihoo.yunpan.sdk.android.http.model.UserLoginInfo;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

public final class CheckYunpanCode {

	/**
	 * With a cap of one, the retry loop makes a single login attempt: login_num becomes 1,
	 * delayAction skips its sleep because 1 < 1 is false, and the loop exits.
	 */
	final private int	MAX_LOGIN_NUM	= 1;
	int					login_num		= 0;
	private static HandlerThread mHandlerThread = null;
	private static Handler mHandler = null;
	
	/**
	 * 初始化工作线程
	 */
	private static synchronized void initHandlerThread() {
		try {
			// Creates the shared low-priority worker thread and its Handler lazily and once;
			// synchronized so concurrent callers cannot start two threads.
			if (mHandlerThread == null) {
				mHandlerThread = new HandlerThread("WorkerThread");
				mHandlerThread.setPriority(Thread.MIN_PRIORITY);
				mHandlerThread.start();
			}
			if (mHandler == null) {
				mHandler = new Handler(mHandlerThread.getLooper());
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * 检查Cookie信息
	 * @param error_no
	 */
	public boolean checkErrorCode(String error_no) {
		if (error_no != null && !error_no.equals("")) {
			if (error_no.equals(YunpanSDKConfig.ERROR_CODE_TOKEN_INVALID)) {// 重新登录获取Token
				UserLogin login = new UserLogin();
				// userLogin() runs on the calling thread. The loop returns true only after a
				// non-empty token is posted and false on a cookie-invalid reply; otherwise it
				// falls through to return false.
				do {
					login_num++;
					UserLoginInfo userLoginInfo = login.userLogin();
					if (userLoginInfo != null && userLoginInfo.errno != null) {
						if (userLoginInfo.errno.equals("0") && userLoginInfo.data != null
								 && userLoginInfo.data.token != null && !userLoginInfo.data.token.equals("")) {
							//通知新Token
							initHandlerThread();
							OnFlushTokenRunnable onFlushTokenRunnable = new OnFlushTokenRunnable();
							onFlushTokenRunnable.qid = YunpanSDKConstants.getParameter_QID();
							onFlushTokenRunnable.newToken = userLoginInfo.data.token;
							mHandler.post(onFlushTokenRunnable);
							return true;
						} else if(userLoginInfo.errno.equals(YunpanSDKConfig.ERROR_CODE_COOKIE_INVALID)){//Cookie过期
							
							initHandlerThread();
							OnCookieInvalidRunnable onCookieInvalidRunnable = new OnCookieInvalidRunnable();
							// Clearing the in-memory user yields the qid that was active; if none
							// was set this is an empty string, and OnCookieInvalidRunnable then
							// makes no callback.
							onCookieInvalidRunnable.qid = YunpanEnvironment.Clear_YunpanEnvironment();
							mHandler.post(onCookieInvalidRunnable);
							return false;
						}else{
							delayAction();
						}
					} else {
						delayAction();
					}
				} while (login_num < MAX_LOGIN_NUM);
			}else if(error_no.equals(YunpanSDKConfig.ERROR_CODE_COOKIE_INVALID)){//Cookie过期
				
				initHandlerThread();
				OnCookieInvalidRunnable onCookieInvalidRunnable = new OnCookieInvalidRunnable();
				onCookieInvalidRunnable.qid = YunpanEnvironment.Clear_YunpanEnvironment();
				mHandler.post(onCookieInvalidRunnable);
				return false;
			}
			return false;
		}else{
			return false;
		}
	}

	private void delayAction() {
		if (login_num < MAX_LOGIN_NUM) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				
				SDKLogUtil.writeLog(e);
				
				e.printStackTrace();
			}
		}
	}

	//cookie过期回调
	class OnCookieInvalidRunnable implements Runnable{
		public String qid = "";
		@Override
		public void run() {
			if(qid != null && !qid.equals("")){
				if(YunpanSDKConstants.getYunpanInterface() != null){
					YunpanSDKConstants.getYunpanInterface().onUserCookieInvalid(qid);
				}
			}
		}
	}
	
	//刷新Token回调
	class OnFlushTokenRunnable implements Runnable{
		public String qid = "";
		public String newToken = "";
		@Override
		public void run() {
			if(qid != null && !qid.equals("") && newToken != null && !newToken.equals("") ){
				if(YunpanSDKConstants.getYunpanInterface() != null){
					YunpanSDKConstants.getYunpanInterface().onNewUserToken(qid,newToken);
				}
			}
		}
	}
	
}
