package com.qihoo360.mobilesafe.ui.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.NetTrafficNavigatorFacade;

/**
 * Entry from the ongoing notification: opens the main traffic screen with the notification's
 * extras and closes.
 */
public class NotificationEnterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, NetTrafficNavigatorFacade.getMainActivityClass());
        intent.putExtras(getIntent());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
