/*
 * Wraps the plug-in host activity's lifecycle calls so that a failure inside the plug-in is logged
 * instead of propagating. When creation fails, the activity hands its intent to a fallback
 * activity named by the shared PluginManager, if one exists, and finishes. Otherwise it shows an
 * error dialog and marks itself so that destroying it ends the whole process. Failures in resume,
 * pause and restart are only logged, and a failed back press also finishes the activity.
 */
package com.qihoo360.framework.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import unnamed.PluginManager;

public abstract class ApkPluginActivity extends BasePluginActivity {

    /**
     * Set once the error dialog is shown; onDestroy reads it to decide whether to end the process.
     */
    boolean errorShown = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("FWL.ApkPluginActivity", "onCreate task=" + this.getTaskId());
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable e) {
            Log.e("FWL.ApkPluginActivity", e.getMessage(), e);
            // The manager may be null here, in which case the fallback is skipped and the dialog
            // is shown.
            PluginManager manager = SavedVars.getManager();
            if (manager != null) {
                String fallbackActivity = manager.getFallbackActivityName(this
                        .getClass());
                if (fallbackActivity != null) {
                    Intent intent = this.getIntent();
                    manager.getLauncher().launch(this, fallbackActivity, intent);
                    this.finish();
                    return;
                }
            }
            // Reached when there is no manager or no fallback name; the dialog's button finishes
            // the activity, which leads on to onDestroy.
            new AlertDialog.Builder(ApkPluginActivity.this)
                    .setTitle("数据管家").setMessage("模块内部错误")
                    .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApkPluginActivity.this.finish();
                            errorShown = true;
                        }
                    }).create().show();
            errorShown = true;
        }
    }
    
    @Override
    protected void onDestroy() {
        Log.d("FWL.ApkPluginActivity", "onDestroy, pid=" + Process.myPid());
        super.onDestroy();
        // True only after a failed creation; System.exit normally does not return, and killProcess
        // follows as a second way to stop the process.
        if (errorShown) {
            System.exit(1);
            Process.killProcess(Process.myPid());
        }
    }
    
    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Throwable e) {
            Log.e("FWL.ApkPluginActivity", e.getMessage(), e);
        }
    }
    
    @Override
    protected void onPause() {
        try {
            super.onPause();
        } catch (Throwable e) {
            Log.e("FWL.ApkPluginActivity", e.getMessage(), e);
        }
    }
    
    @Override
    protected void onRestart() {
        try {
            super.onRestart();
        } catch (Throwable e) {
            Log.e("FWL.ApkPluginActivity", e.getMessage(), e);
        }
    }
    
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Throwable e) {
            Log.e("FWL.ApkPluginActivity", e.getMessage(), e);
            this.finish();
        }
    }
}
