/*
 * Runs NetTrafficApi.postJson off the main thread for a fixed context and SIM slot, then hands the
 * reply string to an optional callback. The first execute argument must be a JSONObject, since
 * doRequest casts params[0].
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.mt.SafeAsyncTask;

import org.json.JSONObject;

public class RequestTask extends SafeAsyncTask {

    @Override
    protected Object doInBackground(Object... params) {
        return doRequest(params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        onResult((String) result);
    }

    public RequestTask(Context c, int simIndex, ResultCallback callback) {
        context = c;
        this.callback = callback;
        this.simIndex = simIndex;
    }

    protected String doRequest(Object... params) {
        return NetTrafficApi.postJson(context, simIndex, (JSONObject)params[0]);
    }

    /**
     * A null callback only skips delivery; result is null when the request failed.
     */
    protected void onResult(String result) {
        super.onPostExecute(result);
        if(callback != null)
            callback.onResult(result);
    }

    private final Context context;

    private final int simIndex;

    private final ResultCallback callback;

}
