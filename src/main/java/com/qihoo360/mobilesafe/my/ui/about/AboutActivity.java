package com.qihoo360.mobilesafe.my.ui.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;

import unnamed.AboutCloseListener;
import unnamed.VersionInfo;

/**
 * About the app: its name and version; the diagnosis row opens the network diagnosis.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_about);
        ((TextView) findViewById(R.id.my_about_version)).setText(getString(R.string.my_about_version, VersionInfo.getVersionName()));
        findViewById(R.id.my_about_close).setOnClickListener(new AboutCloseListener(this));
        findViewById(R.id.my_about_question_diagnosis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClassName(AboutActivity.this, "com.qihoo.nettraffic.diagnosis.DiagnosisMainActivity"));
            }
        });
    }
}
