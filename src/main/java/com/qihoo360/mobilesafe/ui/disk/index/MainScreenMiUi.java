package com.qihoo360.mobilesafe.ui.disk.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo360.mobilesafe.assist.floatinterface.EnableFloatWindowForMiuiReceiver;

/**
 * The MIUI guide of the main screen: MIUI shows the float window only with its own permission;
 * the button opens MIUI's permission editor for this app.
 */
public class MainScreenMiUi extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(this);
        text.setText(R.string.miui_float_window_guide);
        layout.addView(text);
        Button button = new Button(this);
        button.setText(R.string.miui_float_window_allow);
        button.setOnClickListener(this);
        layout.addView(button);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        EnableFloatWindowForMiuiReceiver.trigger(this);
        finish();
    }
}
