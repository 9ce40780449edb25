package com.qihoo360.mobilesafe.mt;

import android.os.AsyncTask;

/**
 * A task run in the background whose result comes back on the main thread.
 */
public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
