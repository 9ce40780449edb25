package com.qihoo360.mobilesafe.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.NetTrafficNavigatorFacade;

/**
 * The launcher entry: hands on to the main screen, with the extras it was started with, and
 * closes.
 */
public class AppEnterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class mainActivity = NetTrafficNavigatorFacade.getMainActivityClass();
        if (mainActivity != null) {
            Intent intent = new Intent(this, mainActivity);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        }
        finish();
    }
}
