package com.qihoo360.mobilesafe.nettraffic.ui.newapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;

import org.json.JSONObject;

import unnamed.ApiRequest2;
import unnamed.DeviceInfo;
import unnamed.NetAuthHandler;
import unnamed.NetTrafficApi;
import unnamed.TrafficSettings;

/**
 * The operator-API verification dialog: the user's number asks the operator API for a code
 * (ApiRequest2), the code is sent back (NetTrafficApi.sendRandCode); NetAuthHandler runs each step
 * on the main thread.
 */
public class NetAuthDialogActivityS2 extends Activity implements View.OnClickListener {
    private static final int TIMEOUT_MS = 30000;

    public Button mBtnOK;
    public Button mBtnCancel;
    private Button resendButton;
    private EditText accountEdit;
    private EditText codeEdit;
    private View accountLayout;
    private View codeLayout;
    private View loadingLayout;
    private int cardIndex;
    private boolean requesting;
    private final NetAuthHandler handler = new NetAuthHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_api_validate);
        cardIndex = getIntent().getIntExtra("card_index_extra", 0);
        accountLayout = findViewById(R.id.net_api_validate_content_layout);
        accountEdit = (EditText) findViewById(R.id.net_api_validate_phone_number);
        codeEdit = (EditText) findViewById(R.id.net_api_validate_code_value);
        codeLayout = (View) codeEdit.getParent();
        loadingLayout = findViewById(R.id.net_api_validate_loading_layout);
        mBtnOK = (Button) findViewById(R.id.btn_ok);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        resendButton = (Button) findViewById(R.id.btn_right);
        mBtnOK.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        resendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnCancel) {
            finish();
        } else if (requesting) {
            return;
        } else if (v == resendButton || codeLayout.getVisibility() != View.VISIBLE) {
            handler.sendEmptyMessage(1);
        } else {
            sendCode();
        }
    }

    private void sendCode() {
        final String phone = accountEdit.getText().toString();
        final String code = codeEdit.getText().toString();
        setRequesting(this, true);
        loadingLayout.setVisibility(View.VISIBLE);
        new Thread() {
            public void run() {
                String retcode = String.valueOf(retcode(NetTrafficApi.sendRandCode(getApplicationContext(), cardIndex, phone, code)));
                if ("0".equals(retcode)) {
                    // Kept as "number|IMSI": the calibration queries for the number, the IMSI ties it to the card (checkAdjustMatch).
                    TrafficSettings.setApiValidateNumber(phone + "|" + DeviceInfo.getImsi(getApplicationContext(), cardIndex), cardIndex);
                    handler.sendEmptyMessage(8);
                } else {
                    handler.obtainMessage(9, 0, R.string.net_api_validate_fail, retcode).sendToTarget();
                }
            }
        }.start();
    }

    private static int retcode(String answer) {
        try {
            return new JSONObject(answer).optInt("retcode", -1);
        } catch (Exception e) {
            return -1;
        }
    }

    public static void initRequest(NetAuthDialogActivityS2 activity) {
        setRequesting(activity, true);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.handler.sendEmptyMessageDelayed(2, TIMEOUT_MS);
    }

    public static void startRequest(final NetAuthDialogActivityS2 activity) {
        final Context context = activity.getApplicationContext();
        final String phone = activity.accountEdit.getText().toString();
        new Thread() {
            public void run() {
                activity.handler.obtainMessage(3, ApiRequest2.requestVerifyCode(context, activity.cardIndex, phone, null)).sendToTarget();
            }
        }.start();
    }

    public static void handleRequestTimeout(NetAuthDialogActivityS2 activity) {
        activity.handler.removeMessages(3);
        handleCodeSendFailed(activity);
    }

    public static void handleQueryResult(NetAuthDialogActivityS2 activity, Object answer) {
        activity.handler.removeMessages(2);
        activity.handler.sendEmptyMessage(retcode((String) answer) == 0 ? 5 : 6);
    }

    public static void updateCountdown(NetAuthDialogActivityS2 activity, int seconds) {
        activity.resendButton.setText(seconds > 0 ? String.valueOf(seconds) : activity.getString(R.string.net_api_validate_get_code));
        setResendEnabled(activity, seconds <= 0);
        if (seconds > 0) {
            activity.handler.sendMessageDelayed(activity.handler.obtainMessage(4, seconds - 1, 0), 1000);
        }
    }

    public static void handleCodeSent(NetAuthDialogActivityS2 activity) {
        setRequesting(activity, false);
        dismissProgress(activity);
        activity.accountLayout.setVisibility(View.GONE);
        activity.codeLayout.setVisibility(View.VISIBLE);
        setCodeInputEnabled(activity, true);
        activity.handler.sendEmptyMessage(7);
        updateCountdown(activity, 60);
    }

    public static void handleCodeSendFailed(NetAuthDialogActivityS2 activity) {
        activity.handler.obtainMessage(10, R.string.net_api_validate_fail, 0).sendToTarget();
    }

    public static int getCardIndex(NetAuthDialogActivityS2 activity) {
        return activity.cardIndex;
    }

    public static Context getContext(NetAuthDialogActivityS2 activity) {
        return activity;
    }

    public static void setRequesting(NetAuthDialogActivityS2 activity, boolean requesting) {
        activity.requesting = requesting;
    }

    public static void dismissProgress(NetAuthDialogActivityS2 activity) {
        activity.loadingLayout.setVisibility(View.GONE);
    }

    public static EditText getCodeEdit(NetAuthDialogActivityS2 activity) {
        return activity.codeEdit;
    }

    public static EditText getAccountEdit(NetAuthDialogActivityS2 activity) {
        return activity.accountEdit;
    }

    public static void setCodeInputEnabled(NetAuthDialogActivityS2 activity, boolean enabled) {
        activity.codeEdit.setEnabled(enabled);
    }

    public static void setResendEnabled(NetAuthDialogActivityS2 activity, boolean enabled) {
        activity.resendButton.setEnabled(enabled);
    }

    public static View getAccountLayout(NetAuthDialogActivityS2 activity) {
        return activity.accountLayout;
    }

    public static View getCodeLayout(NetAuthDialogActivityS2 activity) {
        return activity.codeLayout;
    }
}
