package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.mt.SafeAsyncTask;

import org.json.JSONObject;

/**
 * Asks a server for a SIM card's operator and location, then stores them and updates traffic data.
 * requestCardInfo runs in the background and sets three fields: whether data was requested, a
 * random code, and whether polling may continue. handleResponse later reads those fields on
 * completion. If the response carries a province, city and operator, it saves them and starts a
 * TrafficUpdateTask. That task is given a QueueSmsBroadcaster bound to this task. The listener
 * always receives the three flags, even if parsing fails.
 */
public class QueryCardInfoTask extends SafeAsyncTask {
    private static final String TAG = QueryCardInfoTask.class.getSimpleName();
    int cardIndex = 0;

    final Context context;

    private boolean dataRequested = false;
    private boolean canPoll = true;
    private String randCode = null;

    /**
     * Created with this task so it can later read cardIndex and context when the update finishes.
     */
    UpdateListener callback = new QueueSmsBroadcaster(this);

    private final QueryCallback listener;

    public QueryCardInfoTask(Context context, final QueryCallback listener,
            int cardIndex) {
        this.context = context;
        this.cardIndex = cardIndex;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestCardInfo((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((String) result);
    }

    protected String requestCardInfo(String... params) {
        // The stored value is reduced to its part before the first '|', so "ab|cd" gives "ab". A
        // value that is null, blank or has no '|' leaves index null.
        String indexRaw = TrafficSettings.getApiValidateNumber(cardIndex);
        String index = null;
        if (indexRaw != null) {
            if (!indexRaw.trim().equals("")) {
                // only the part before the first '|' is used
                int p = indexRaw.indexOf("|");
                if (p != -1) {
                    index = indexRaw.substring(0, p);
                }
            }
        }
        // Requires execute to be given at least one String, which is passed on as the request's
        // last argument.
        String ret = ApiRequest2.requestVerifyCode(context, cardIndex, index, params[0]);
        try {
            JSONObject json = new JSONObject(ret);

            int code = json.optInt("retcode");
            if (code == 0) {
                // get_data of 1 marks data as requested and stops polling. Any other value saves
                // poll_interval, which defaults to 20 and is saved only if positive, and keeps
                // polling with the new rand_code.
                int getDataAction = json.optInt("get_data", 0);
                if (1 == getDataAction) {
                    dataRequested = true;
                    canPoll = false;
                } else {
                    int pollInterval = json.optInt("poll_interval", 20);
                    if (pollInterval > 0) {
                        TrafficSettings.setApiPollInterval(pollInterval);
                    }
                    randCode = json.optString("rand_code");
                    dataRequested = false;
                    canPoll = true;
                }
            } else {
                // A non-zero retcode clears both flags. A parse error instead leaves the defaults:
                // not requested, polling allowed, and no code.
                dataRequested = false;
                canPoll = false;
            }
        } catch (Exception e) {
        }

        // The raw response is returned even when it could not be parsed, so handleResponse parses
        // it again.
        return ret;
    }

    protected void handleResponse(String ret) {
        try {
            if (ret != null && !ret.equals("NULL")) {
                JSONObject json = new JSONObject(ret);
                // A missing "data" or "info" object throws. That skips saving, but the finally
                // block still notifies the listener.
                JSONObject data = json.getJSONObject("data");
                JSONObject info = json.getJSONObject("info");
                String brand = data.optString("brand");
                String province = info.optString("province");
                String city = info.optString("city");
                String operator = info.optString("operator");
                if (!TextUtils.isEmpty(province)
                        && !TextUtils.isEmpty(city)
                        && !TextUtils.isEmpty(operator)) {
                    if (TextUtils.isEmpty(brand)) {
                        // An empty brand is filled in from the operator value.
                        brand = AdjustReceiver.getOperatorName(context, operator);
                    }
                    TrafficSettings.saveOperatorInfo(context, 1, operator,
                            province, city, brand, cardIndex);
                    new TrafficUpdateTask(context, callback, cardIndex)
                            .execute(new Void[0]);
                }
            }
        } catch (Exception e) {
        } finally {
            if (listener != null) {
                listener.onResult(dataRequested, randCode, canPoll);
            }
        }
    }
}
