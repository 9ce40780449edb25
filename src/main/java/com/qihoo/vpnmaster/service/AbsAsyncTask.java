/*
 * Adapts AsyncTask to two hooks: doTask runs on the background thread, and its return value is
 * handed to onReceiveredResult once the task completes.
 */
package com.qihoo.vpnmaster.service;

import android.os.AsyncTask;

public abstract class AbsAsyncTask extends AsyncTask {
    protected abstract Object doTask(Object... param);
    protected abstract void onReceiveredResult(Object result);

    @Override
    protected Object doInBackground(Object... params) {
        return doTask(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        onReceiveredResult(o);
    }

}
