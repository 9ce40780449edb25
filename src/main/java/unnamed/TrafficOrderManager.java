/*
 * Asks a remote order service about one SIM slot's data-plan order and stores the per-slot
 * settings it sends back; it also looks up area data and uploads a usage report. The operator
 * fields of a request come from the caller or from buildOperatorParams. postTrafficOrderQuery adds
 * device and version fields, DES-encrypts the JSON, signs the ciphertext into a token and posts it
 * through the plugin's HTTP engine. A reply with retcode 0 is decrypted and handed to the apply*
 * helpers and handleIccidNotify, which write into TrafficSettings, ChargeUtil, NetDiscountConfig
 * and the slot's SimOwnershipManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.api.IPC;
import com.qihoo360.plugins.contacts.INumberManager;
import com.qihoo360.plugins.main.IAppConfig;
import com.qihoo360.plugins.main.IHttpEngine;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficOrderManager {

    /**
     * The same key encrypts the request bodies in both network methods and decrypts the order
     * query's reply.
     */
    private final static String DES_KEY = "CHANGEME";

    /**
     * Reassigned from the plugin at the start of every postTrafficOrderQuery and queryAreaInfo
     * call; only the order query reads it, to find its endpoint.
     */
    public static IAppConfig appConfig;

    /**
     * Sends the given operator details with a traffic order query and returns the ownership status of the sim;
     * 4 if building or sending the query failed.
     */
    public static int syncOperatorInfo(Context context, String operator, String brand, String province,
                                       String city, int simIndex) {
        // Stays 4 when building the JSON throws, when the query itself throws, or when the query
        // comes back with 7.
        int result = 4;
        try {

            JSONObject paramJson = new JSONObject();
            paramJson.put("operator", operator);
            paramJson.put("brand", brand);
            paramJson.put("province", province);
            paramJson.put("city", city);

            String imsi = DeviceInfo.getImsi(context, simIndex);
            // 7 means no retcode was read: the endpoint is missing, the signature is empty, the
            // reply is empty, or parsing failed first. Any other status, server error codes
            // included, goes on to the ownership lookup.
            if (postTrafficOrderQuery(context, imsi, simIndex, paramJson) == 7) {
                return result;
            }
            // Runs after the query, so it sees whatever handleIccidNotify may have just saved to
            // the slot's ownership manager.
            result = SimOwnershipManager.determineOwnershipStatus(simIndex);
        } catch (Exception e) {
            if (LogFacade.isEnabled()) {
                LogFacade.log("305013");
            }
        }
        return result;
    }

    /**
     * Builds the operator, brand and location part of a query from stored per-slot SIM settings,
     * with resource arrays as a fallback. It always returns an object: a JSONException keeps the
     * fields added before it and drops the rest.
     */
    public static JSONObject buildOperatorParams(Context context, int simIndex) {
        JSONObject paramJson = new JSONObject();
        try {
            String brand = TrafficSettings.getSimCategory(context, simIndex);
            String operator = TrafficSettings.getSimOperator(context, simIndex);
            int operVcode = TrafficSettings.getApiVcode(simIndex);

            // Fallback taken when no operator is stored, or when the stored API vcode is 2 and SIM
            // info exists but no brand is set. The operator type indexes the operator-name array
            // directly, so it must be a valid index into it.
            if ((operVcode == 2 && TrafficSettings.hasSimInfo(context, simIndex) && TextUtils.isEmpty(brand)) || operator == null) {
                String[] operators = context.getResources().getStringArray(IntValueFacade.getResId(131074));
                int operatorType = TrafficUtils.getOperatorType(context, simIndex);
                operator = operators[operatorType];
                // Type 0 takes the first brand of its list. Type 1 prefers one fixed brand string
                // if its list contains it, else the first entry. Type 2 uses the operator name as
                // brand. Any other type keeps the stored category.
                if (operatorType == 0) {
                    brand = context.getResources().getStringArray(
                            IntValueFacade.getResId(131076))[0];
                } else if (operatorType == 1) {
                    if (Arrays.asList(context.getResources().getStringArray(
                            IntValueFacade.getResId(131077))).contains("\u8054\u901a3G")) {
                        brand = "\u8054\u901a3G";
                    } else {
                        brand = context.getResources().getStringArray(
                                IntValueFacade.getResId(131077))[0];
                    }
                } else if (operatorType == 2) {
                    brand = operator;
                }
            } else {
                // Reads the same stored category as the first read above.
                brand = TrafficSettings.getSimCategory(context, simIndex);
            }
            paramJson.put("operator", operator);
            paramJson.put("brand", brand);
            String province = TrafficSettings.getSimProvince(context, simIndex);
            String city = TrafficSettings.getSimCity(context, simIndex);
            // With a stored province, both province and city are sent; JSONObject.put with a null
            // city removes the key rather than storing null. Without a province, only a city code
            // from the net-traffic support is sent.
            if (province != null) {
                paramJson.put("province", province);
                paramJson.put("city", city);
            } else {
                String citycode = NetTrafficPlugin.getInstance().getNetTrafficSupport().getCityCode(context);
                paramJson.put("citycode", citycode);
            }
            // postTrafficOrderQuery writes "iccid" again from the same source, so this value is
            // overwritten there.
            paramJson.put("iccid", DeviceInfo.getIccid(context, simIndex));
        } catch (JSONException e) {
            if (LogFacade.isEnabled()) {
                LogFacade.log("302011");
            }
        }
        return paramJson;
    }

    /** Asks the order server about the card's order; true when it reports the order in place (status 6 or 9). */
    public static boolean verifyOrder(Context context, int simIndex) {
        // The operator JSON is built fresh, so no caller state leaks in. 6 comes straight from the
        // server. 9 is set locally only when retcode is 0 and an activity block was stored, so a
        // plain retcode 0 yields false.
        int status = postTrafficOrderQuery(context, DeviceInfo.getImsi(context, simIndex), simIndex,
                buildOperatorParams(context, simIndex));
        return 9 == status || 6 == status;
    }

    /**
     * Returns 7 when no retcode was obtained, the server's retcode otherwise, or 9 for retcode 0
     * with an applied activity block. paramJson is mutated in place, and handleIccidNotify later
     * reads the caller's operator fields from that same object.
     */
    public static int postTrafficOrderQuery(Context context, String imsi, int simIndex, JSONObject paramJson) {
        int status = 7;
        appConfig = NetTrafficPlugin.getInstance().getAppConfig(context);
        HttpClient client = null;
        HttpEntity entity = null;
        ByteArrayOutputStream stream = null;
        try {
            String mid = "";
            String iccid = "";
            String number = null;
            String areaNum = "";
            int n = 0;

            try {

                mid = DeviceInfo.getDeviceId(context);
                // The device id is MD5-hashed before it is sent; an empty id is replaced by the
                // placeholder "u0" first, so "mid" is always present.
                paramJson.put("mid", CryptoUtils.md5String(TextUtils.isEmpty(mid) ? "u0" : mid));
                paramJson.put("imsi", DeviceInfo.getImsi(context, simIndex));
                iccid = DeviceInfo.getIccid(context, simIndex);
                paramJson.put("iccid", iccid);
                paramJson.put("uiver", Integer.toString(NetTrafficPlugin.getInstance().getAppEnv().UIVERSION()));
                paramJson.put("myver", NetTrafficPlugin.getInstance().getAppEnv().APP_VERSION());
                paramJson.put("system", "nettraffic");
                paramJson.put("sdk_version", Build.VERSION.SDK_INT);
                areaNum = TrafficSettings.getApiValidateNumber(simIndex);
                // The stored validate number has the form "number|rest", and only the text before
                // the first "|" is sent; for example "12345|abc" sends "12345". Without a "|", no
                // number is sent.
                if (!TextUtils.isEmpty(areaNum) && (n = areaNum.indexOf("|")) != -1) {
                    number = areaNum.substring(0, n);
                    paramJson.put("number", number);
                }

                // Sent only when an order is already allocated. It is the same prefix as "number",
                // and when no prefix was found put(null) just removes the key.
                if (TrafficUtils.hasAllocatedOrder(context, simIndex)) {
                    paramJson.put("phone", number);
                }

                // The whole JSON text is encrypted and becomes the POST body; the signature below
                // is derived from these same bytes.
                byte[] b = CryptoUtils.desEncryptBytes(paramJson.toString(), DES_KEY);

                if (TextUtils.isEmpty(Arrays.toString(b))) {
                    return status;
                }
                String url = null;
                IHttpEngine httpEngine = NetTrafficPlugin.getInstance().getHttpEngine();
                client = httpEngine.createHttpClient(httpEngine.getCurrentProxy(context));

                // With no configured endpoint the method returns 7 without sending anything; the
                // client already created is still shut down in finally.
                url = appConfig.get("trafficorder", "query");

                if (null == url) {
                    return 7;
                }

                // The token is built from the MD5 hex of the ciphertext and appended as a query
                // parameter, so any change to the body changes the token.
                String signature = NetworkUtils.buildSignature(CryptoUtils.md5Hex(b));
                if (TextUtils.isEmpty(signature))
                    return status;
                url = url + "?token=" + signature;

                stream = new ByteArrayOutputStream();

                // PostForm writes the reply into stream and returns its length; zero or a negative
                // value leaves status at 7.
                long contentLength = NetTrafficPlugin.getInstance().getHttpEngine().PostForm(client, url, b, stream, null);

                if (contentLength > 0 && stream != null) {
                    // The reply is undone in reverse order of its layers:
                    // OrderNotifier.decodeResponse on the raw bytes, then Base64 decoding, then
                    // DES decryption with the same key.
                    String result = CryptoUtils.desDecryptBytes(
                            Base64.decodeBase64(OrderNotifier.decodeResponse(stream.toByteArray())),
                            DES_KEY.getBytes());

                    // A leading byte-order mark is removed so the JSON parser starts at the
                    // opening brace.
                    if (result.startsWith("\ufeff")) {
                        result = result.substring(1);
                    }
                    JSONObject json = new JSONObject(result);

                    // The cast needs an integer "retcode". A missing or non-integer value throws
                    // before status changes, so the outer catch returns 7.
                    status = (Integer) json.get("retcode");
                    if (0 == status) {

                        // Each helper here catches its own exceptions, so a missing section in the
                        // reply doesn't stop the later ones. applyActivity and handleIccidNotify
                        // can throw and are wrapped below.
                        applyApiSettings(context, simIndex, json);
                        applyHandheldSettings(context, simIndex, json);
                        applyLeisureTime(simIndex, json);
                        applyCloseSettings(simIndex, json);
                        applySendCodeAndAutoSwitch(context, simIndex, json);

                        try {
                            handleIccidNotify(context, simIndex, paramJson, json);
                        } catch (Exception e) {
                        }
                        // 访问是否返回折扣信息
                        try {
                            // Only this step can turn retcode 0 into 9. An exception inside
                            // applyActivity leaves status at 0, even though some activity values
                            // may already be stored.
                            if (applyActivity(simIndex, json)) {
                                status = 9;
                            }
                        } catch (Exception e) {
                        }

                        try {
                            // The stored SMS send record is cleared only after a retcode-0 reply;
                            // if that fails, the current 0 or 9 is returned.
                            TrafficPreferences.getInstance().setString("traffic_order_sms_send_record", "");// 清空短信记录
                        } catch (Exception e) {
                            if (LogFacade.isEnabled()) {
                                LogFacade.log("302012");
                            }
                            return status;
                        }
                    }
                }
            } catch (Exception e) {
                if (LogFacade.isEnabled()) {
                    LogFacade.log("302012");
                }
                return status;
            }
        } finally {
            // Runs on every return path, the early returns included, so the HTTP client's
            // connection manager is shut down and the buffer closed each time.
            try {
                if (entity != null) {
                    entity.consumeContent();
                }
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ex) {
                if (LogFacade.isEnabled()) {
                    LogFacade.log("302013");
                }
            }
        }
        return status;
    }

    /**
     * Stores the reply's "close" flags and spare number per slot in ChargeUtil. A missing "close"
     * object makes optJSONObject return null, the first optInt throws, and nothing is stored.
     * Missing keys default to 0 or "". A leisure value of 1 also sets leisure-close, but 0 never
     * resets it.
     */
    private static void applyCloseSettings(int slot, JSONObject json) {
        try {
            JSONObject closeJson = json.optJSONObject("close");
            int leisure = closeJson.optInt("leisure");
            ChargeUtil.setCloseLeisure(leisure, slot);
            int trafffic = closeJson.optInt("traffic");
            ChargeUtil.setCloseTraffic(trafffic, slot);
            int account = closeJson.optInt("account");
            ChargeUtil.setCloseAccount(account, slot);

            String num = closeJson.optString("spare_num");
            ChargeUtil.setSpareNumber(num, slot);

            if (leisure == 1) {
                ChargeUtil.setLeisureClose(true, slot);
            }
        } catch (Exception e) {

        }
    }

    /**
     * get throws JSONException when "has_activity" is missing, and the caller swallows it. For
     * value 1 the "data" fields oport, qport, qcode, bfieldarr and url must all exist before
     * anything is written. A missing ordertext, unordertext, tip or threshold throws after the
     * earlier values are already stored.
     */
    private static boolean applyActivity(int slot, JSONObject json) throws JSONException {
        boolean hasActivity = false;
        int hasActivityValue = (Integer) json.get("has_activity");
        // 如果有优惠信息，则会有额外返回的字段，存储在本地
        if (1 == hasActivityValue) {
            hasActivity = true;
            JSONObject data = json.getJSONObject("data");
            String orderPort = (String) data.get("oport");
            String queryPort = (String) data.get("qport");
            String queryCode = (String) data.get("qcode");
            StringBuilder charge = new StringBuilder();
            JSONArray chargeArray = data.getJSONArray("bfieldarr");
            if (chargeArray != null) {
                int length = chargeArray.length();
                // The "bfield" values are joined with commas and no trailing comma, so entries a,
                // b, c give "a,b,c", one entry gives "a", and an empty array gives "".
                if (length == 1) {
                    JSONObject temp = chargeArray.getJSONObject(0);
                    String bfield = (String) temp.get("bfield");
                    charge.append(bfield);
                } else if (length > 1) {
                    for (int i = 0; i < length - 1; i++) {
                        JSONObject temp = chargeArray.getJSONObject(i);
                        String bfield = (String) temp.get("bfield");
                        charge.append(bfield).append(",");
                    }
                    JSONObject temp2 = chargeArray.getJSONObject(length - 1);
                    String bfield = (String) temp2.get("bfield");
                    charge.append(bfield);
                }
            }
            String bcode = charge.toString();
            String actUrl = (String) data.get("url");

            TrafficOrderHelper.setOrderHasActivity(true, slot);

            ChargeUtil.setQueryPort(queryPort, slot);
            ChargeUtil.setQueryCode(queryCode, slot);
            ChargeUtil.setOrderPort(orderPort, slot);
            ChargeUtil.setBillingFields(bcode, slot);
            // 存储优惠界面跳转的Url
            ChargeUtil.setActivityUrl(actUrl, slot);
            ChargeUtil.setOrderText((String) data.get("ordertext"), slot);
            ChargeUtil.setUnorderText((String) data.get("unordertext"), slot);
            ChargeUtil.setActivityTip((String) data.get("tip"), slot);

            // A null or empty threshold is stored as -1. A non-numeric one throws
            // NumberFormatException, which the caller's catch absorbs, so the method returns no
            // true.
            String thres = (String) data.get("threshold");
            int threshold = -1;
            if (thres != null && !thres.equals("")) {
                threshold = Integer.valueOf(thres);
            }
            ChargeUtil.setThreshold(threshold, slot);
        } else if (hasActivityValue == 0) {

            // Value 0 stores "fail_url" under a preferences key and clears the activity flag; any
            // other value writes nothing and returns false.
            String failUrl = (String) json.get("fail_url");

            TrafficPreferences.getInstance().setString("suishen_wifi_url", failUrl);

            TrafficOrderHelper.setOrderHasActivity(false, slot);
        }

        return hasActivity;
    }

    /**
     * Leisure start and end go to ChargeUtil only when both are non-empty. The discount window in
     * NetDiscountConfig is overwritten only in mode 0, or in mode 1 with stats disabled. Each end
     * is written only if it differs from the current value, which defaults to 23:00 and 07:00: a
     * reply start of "23:00" with nothing stored writes nothing, while "22:00" is written.
     */
    private static void applyLeisureTime(int simIndex, JSONObject json) {
        try {
            JSONObject leisureTime = json.optJSONObject("leisure_time");
            String leisureStart = leisureTime.optString("start");
            String leisureEnd = leisureTime.optString("end");
            if (!TextUtils.isEmpty(leisureStart) && !TextUtils.isEmpty(leisureEnd)) {
                ChargeUtil.setLeisureStart(leisureStart, simIndex);
                ChargeUtil.setLeisureEnd(leisureEnd, simIndex);

                int isDiscountModeChange = NetDiscountConfig.getDiscountMode(simIndex, 0);
                if (isDiscountModeChange == 0
                        || (isDiscountModeChange == 1
                        && !NetDiscountConfig.isStatEnabled(simIndex))) {

                    String defaultStart = NetDiscountConfig.getStartTime(simIndex, "23:00");
                    String defaultEnd = NetDiscountConfig.getEndTime(simIndex, "07:00");

                    if (!leisureStart.equals(defaultStart)) {
                        NetDiscountConfig.setStartTime(leisureStart, simIndex);
                    }
                    if (!leisureEnd.equals(defaultEnd)) {
                        NetDiscountConfig.setEndTime(leisureEnd, simIndex);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies five API integers for the slot; missing keys become 0, and a missing "api" object
     * throws inside the catch, so nothing is stored. The vcode stored here drives the vcode == 2
     * fallback in buildOperatorParams.
     */
    private static void applyApiSettings(Context context, int simIndex, JSONObject json) {
        try {
            JSONObject apiJson = json.optJSONObject("api");
            int query = apiJson.optInt("query");
            int order = apiJson.optInt("order");
            int vcode = apiJson.optInt("vcode");
            int brand = apiJson.optInt("brand");
            int cleardate = apiJson.optInt("cleardate");
            TrafficSettings.setApiQueryType(query, simIndex);
            TrafficSettings.setApiOrderAddress(order, simIndex);
            TrafficSettings.setApiVcode(vcode, simIndex);
            TrafficSettings.setApiBrand(brand, simIndex);
            TrafficSettings.setApiClearDate(cleardate, simIndex);
        } catch (Exception e) {
        }
    }

    /**
     * The remind flags are set when the activity URL or text is non-empty and differs from the
     * stored one. The banner-change flag is set when the banner version differs. These flags are
     * only ever set to true here. All five values are then stored as they are, empty ones too, and
     * become the baseline for the next reply.
     */
    private static void applyHandheldSettings(Context context, int simIndex, JSONObject json) {
        try {
            JSONObject handheldJson = json.optJSONObject("handheld");
            if (handheldJson == null)
                return;
            String banner_newver = handheldJson.optString("banner_newver");
            String banner_url = handheldJson.optString("banner_url");

            String act_url = handheldJson.optString("act_url");
            String act_text = handheldJson.optString("act_text");
            String version = handheldJson.optString("version");
            boolean needShowActRemind = false;
            String act_url_notify = TrafficSettings.getKeyShopActUrl(simIndex);
            if (!TextUtils.isEmpty(act_url) && !act_url.equals(act_url_notify)) {
                TrafficSettings.setKeyDiscountShopRemind(true, simIndex);
                needShowActRemind = true;//需提醒
            }
            String act_text_notify = TrafficSettings.getKeyShopActText(simIndex);
            if (!TextUtils.isEmpty(act_text) && !act_text.equals(act_text_notify)) {
                TrafficSettings.setKeyDiscountShopRemind(true, simIndex);
                needShowActRemind = true;//需提醒
            }
            if (needShowActRemind) {
                TrafficSettings.setKeyShopRemind(true, simIndex);//存储需要提醒
            }

            String last_banner_new = TrafficSettings.getKeyShopBanner(simIndex);
            if (!TextUtils.isEmpty(banner_newver) && !banner_newver.equals(last_banner_new)) {
                TrafficSettings.setKeyShopBannerChange(true, simIndex);//改变了版本号！
            }

            TrafficSettings.setKeyShopBanner(banner_newver, simIndex);
            TrafficSettings.setKeyShopBannerUrl(banner_url, simIndex);
            TrafficSettings.setKeyShopActUrl(act_url, simIndex);
            TrafficSettings.setKeyShopActText(act_text, simIndex);
            TrafficSettings.setKeyShopVersion(version, simIndex);
        } catch (Exception e) {
        }
    }

    /**
     * 判断下发的json和本地的运营商信息是否一致
     */
    private static void handleIccidNotify(Context context, int simIndex, JSONObject paramJson, JSONObject json) {
        boolean exitAdjState = ChargeUtil.isAdjustingAccount(simIndex);
        TrafficSettings.getKeyAdjustSwitch(simIndex);
        // While an account adjustment is running, only the operator fields sent in the request are
        // compared with the stored user values. A match broadcasts the notify intent with show
        // false; a mismatch broadcasts nothing.
        if (exitAdjState) {
            String operator = paramJson.optString("operator");
            String province = paramJson.optString("province");
            String city = paramJson.optString("city");

            String user_operator = TrafficSettings.getOperatorName(context, simIndex);
            String user_city = TrafficSettings.getCity(context, simIndex);
            String user_province = TrafficSettings.getProvince(context, simIndex);

            if (!TextUtils.isEmpty(operator) && operator.equals(user_operator)
                    && !TextUtils.isEmpty(province) && province.equals(user_province)) {
                String[] operatorArray = context.getResources().getStringArray(IntValueFacade.getResId(131074));
                // for the third carrier the city has to match as well
                boolean isCityRequired = operatorArray[2].equalsIgnoreCase(user_operator);
                boolean isCityMatch = !TextUtils.isEmpty(city)
                        && city.equals(user_city);

                if (!isCityRequired || isCityMatch) {

                    Intent intent = new Intent("com.qihoo360.nettraffic.ICCID_NOTIFY");
                    intent.putExtra("show", false);
                    IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
                }
            }
        } else {
            // Outside adjustment, the reply and the request are both parsed into JsonOperatorInfo;
            // if either parse or the manager lookup gives null, the method returns silently. The
            // change check runs before saveOperatorInfo, so it compares against the previously
            // saved info, and the server's info then becomes the new baseline.
            JsonOperatorInfo jsoninfo = JsonOperatorInfo.parseJson(json);
            if (jsoninfo == null) {
                return;
            }

            SimOwnershipManager manager = SimOwnershipManagerFactory.getInstance().getManager(context, simIndex);
            if (manager == null)
                return;

            JsonOperatorInfo localOperatorInfo = JsonOperatorInfo.parseJson(paramJson);
            if (localOperatorInfo == null) {
                return;
            }

            boolean showTip = SimOwnershipManager.checkSimChanged(context, simIndex, localOperatorInfo,
                                                               jsoninfo);

            Intent intent = new Intent("com.qihoo360.nettraffic.ICCID_NOTIFY");
            intent.putExtra("show", showTip);
            IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);

            manager.saveOperatorInfo(jsoninfo);
        }
    }

    /**
     * Two independent steps, each in its own try: save the "send_code" adjust config, then apply
     * auto-switch. A failure in the first is logged and does not block the second.
     */
    private static void applySendCodeAndAutoSwitch(Context context, int simIndex, JSONObject json) {
        try {
            JSONObject send_code = json.optJSONObject("send_code");
            JsonAdjustConfigInfo jsoncode = JsonAdjustConfigInfo.parseJson(send_code);
            if (jsoncode == null) {
                return;
            }

            SimOwnershipManager manager = SimOwnershipManagerFactory.getInstance().getManager(context, simIndex);
            if (manager != null) {
                manager.saveAdjustInfo(jsoncode);
            } else {
                // A missing manager is turned into an exception so it reaches the same log path as
                // a parse failure.
                throw new IllegalStateException("");
            }
        } catch (Exception e) {
            if (LogFacade.isEnabled()) {
                LogFacade.log("302014");
            }
        }

        try {
            int autoswitch = json.optInt("auto_switch");
            TrafficSettings.setKeyAdjustSwitch(autoswitch, simIndex);
            // Operator data is filled in only when auto-switch is 1 and the slot has no SIM info.
            // Each reply field falls back to stored settings when empty.
            if (autoswitch ==  1 && !TrafficSettings.hasSimInfo(context, simIndex)){
                String operator = json.optString("operator");
                if (TextUtils.isEmpty(operator)) {
                    operator = TrafficSettings.getOperatorName(context, simIndex);
                }
                String province = json.optString("province");
                if (TextUtils.isEmpty(province)) {
                    province = TrafficSettings.getProvince(context, simIndex);
                }
                String city = json.optString("city");
                if (TextUtils.isEmpty(city)) {
                    // An empty city becomes the first city listed for the province in the number
                    // manager's area map, or the province name if none is listed. If the map is
                    // null, city stays empty.
                    INumberManager mNumberMgr = NetTrafficPlugin.getInstance().getNumberManager();
                    NetTrafficPlugin.getInstance().getNumberManager().initLocalAreaMap(context);
                    if (mNumberMgr.getLocalAreaMap() != null) {
                        List<String> cityList = (List<String>) mNumberMgr.getLocalAreaMap().get(province);
                        if (cityList != null && cityList.size() > 0){
                            city = cityList.get(0);
                        } else {
                            city = province;
                        }
                    }
                }
                String brand = json.optString("brand");

                String[] operators = context.getResources().getStringArray(IntValueFacade.getResId(131074));
                List<String> brands = null;
                // The brand list comes from the operator's index in the operator-name array, and
                // at index 1 the fixed brand string is preferred when the reply had no brand. If
                // the operator is in none of the arrays and no brand is given, brands stays null,
                // get throws at the next step, the catch logs it and nothing is saved.
                for(int j = 0; j < operators.length; j++) {
                    if (operator.equals(operators[j])) {
                        if(j == 0) {
                            brands = Arrays.asList(context.getResources().getStringArray(IntValueFacade.getResId(131076)));
                        }else if(j == 1) {
                            brands = Arrays.asList(context.getResources().getStringArray(IntValueFacade.getResId(131077)));
                            if (TextUtils.isEmpty(brand)){
                                if (brands.contains("\u8054\u901a3G")){
                                    brand = "\u8054\u901a3G";
                                }
                            }
                        }else if(j == 2) {
                            brands = Arrays.asList(context.getResources().getStringArray(IntValueFacade.getResId(131078)));
                        }
                    }
                }
                String sub_brand = TextUtils.isEmpty(brand) ? brands.get(0) : brand;
                // Operator info is saved with flag 1, and then the slot's SIM info is reset.
                TrafficSettings.saveOperatorInfo(context, 1, operator, province, city, sub_brand, simIndex);
                TrafficSettings.resetSimInfo(context, simIndex);
            }

        } catch (Exception e) {
            if (LogFacade.isEnabled()) {
                LogFacade.log("302015");
            }
        }
    }

    /**
     * Same signing and request path as the order query, but the reply is parsed as plain JSON with
     * no decoding or decryption. Returns the parsed object, or null for an empty signature, an
     * empty reply or any exception.
     */
    public static JSONObject queryAreaInfo(Context context, String imsi, String iccid,
                                           String carrier) {
        JSONObject resJson = null;
        appConfig = NetTrafficPlugin.getInstance().getAppConfig(context);

        JSONObject paramJson = new JSONObject();
        HttpClient client = null;
        HttpEntity entity = null;
        // The signature is appended directly after the "token=" parameter of this fixed endpoint.
        String url = "http://area.service.example/getArea.php?token=";
        ByteArrayOutputStream stream = null;
        try {
            String mid = "";
            try {
                mid = DeviceInfo.getDeviceId(context);
                paramJson.put("mid", CryptoUtils.md5String(TextUtils.isEmpty(mid) ? "u0" : mid));
                paramJson.put("uiver",
                              Integer.toString(NetTrafficPlugin.getInstance().getAppEnv().UIVERSION()));
                paramJson.put("myver", NetTrafficPlugin.getInstance().getAppEnv().APP_VERSION());
                paramJson.put("iccid", iccid);
                paramJson.put("imsi", imsi);
                paramJson.put("src", "privacy");
                paramJson.put("operator", carrier);

                byte[] b = CryptoUtils.desEncryptBytes(paramJson.toString(), DES_KEY);
                if (TextUtils.isEmpty(Arrays.toString(b))) {
                    return resJson;
                }

                IHttpEngine httpEngine = NetTrafficPlugin.getInstance().getHttpEngine();

                client = httpEngine.createHttpClient(httpEngine.getCurrentProxy(context));

                String signature = NetworkUtils.buildSignature(CryptoUtils.md5Hex(b));
                if (TextUtils.isEmpty(signature)) {
                    return resJson;
                }
                url = url + signature;

                stream = new ByteArrayOutputStream();

                long contentLength = NetTrafficPlugin.getInstance().getHttpEngine().PostForm(client, url, b, stream, null);

                if (contentLength > 0 && stream != null) {
                    String result = stream.toString();
                    if (result.startsWith("\ufeff")) {
                        result = result.substring(1);
                    }

                    resJson = new JSONObject(result);

                    // Returns from inside the try; the finally block still shuts the client down
                    // and closes the buffer.
                    return resJson;
                }
            } catch (Exception e) {
                if (LogFacade.isEnabled()) {
                    LogFacade.log("302016");
                }
                return null;
            }
        } finally {
            try {
                if (entity != null) {
                    entity.consumeContent();
                }
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ex) {
                if (LogFacade.isEnabled()) {
                    LogFacade.log("302017");
                }
            }
        }
        return null;
    }

    /**
     * 上传数据
     */
    public static boolean uploadNettrafficData(Context context, int simIndex) {
        // Builds the device-info and flow-report strings for the slot. The product name is added
        // only when this package is detected as the VPN variant. The upload itself, keyed by the
        // slot's IMSI, is done by the net-traffic support, and its result is returned unchanged.
        String common = TrafficReportBuilder.buildDeviceInfo(context, simIndex);
        String flow_report = TrafficReportBuilder.buildReport(context, simIndex);
        HashMap<String, String> paramUpload = new HashMap<String, String>();
        paramUpload.put(TrafficReportBuilder.COMMON_NAME, common);
        paramUpload.put(TrafficReportBuilder.FLOW_REPORT_NAME, flow_report);
        if (TrafficSettings.isVpnMasterPackage(context)) {
            paramUpload.put(TrafficReportBuilder.PRODUCT_NAME, TrafficReportBuilder.NETTRAFFIC_NAME);
        }
        String imsi = DeviceInfo.getImsi(context, simIndex);
        return NetTrafficPlugin.getInstance().getNetTrafficSupport().uploadCustomData(context,
                                                                                      NetTrafficPlugin.getInstance().getNetTrafficSupport().COMBO_NETTRAFFIC(), paramUpload, imsi, true);
    }
}
