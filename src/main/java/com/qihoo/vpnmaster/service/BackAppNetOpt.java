/*
 * Thin facade over the FDBHelper singleton that manages the list of packages whose background
 * network flow is blocked. Each method forwards straight to the helper without adding any logic.
 */
package com.qihoo.vpnmaster.service;

import android.content.Context;

import com.qihoo.vpnmaster.db.FDBHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class BackAppNetOpt {
    private Context context;
    private FDBHelper dbHelper;

    public BackAppNetOpt(Context context){
        this.context = context;
        // Passes the application context, so the singleton never holds on to a caller's
        // short-lived context.
        this.dbHelper = FDBHelper.getInstance(context.getApplicationContext());
    }

    /**
     * The int flag is stored exactly as passed; nothing here checks its range.
     */
    public void insertBackFlowBlack(String pkgName, int isForbidRunningBackFlow){
        dbHelper.insertBackFlowBlack(pkgName,isForbidRunningBackFlow);
    }

    public void batchInsertBackFlowBlack(HashMap<String,Integer> hashMap){
        dbHelper.batchInsertBackFlowBlack(hashMap);
    }
    public void batchRemoveBackFlowBlack(ArrayList<String> pkgNames){
        dbHelper.batchRemoveBackFlowBlack(pkgNames);
    }
    public void removeBackFlowBlack(String pkgName){
        dbHelper.removeBackFlowBlack(pkgName);
    }

    public boolean isForbiddenBackFlowApp(String pkgName){
        return dbHelper.isForbiddenBackFlowApp(pkgName);
    }

    public HashMap queryAllForbidBackFlowApps(){
        return dbHelper.queryAllForbidBackFlowApps();
    }

}
