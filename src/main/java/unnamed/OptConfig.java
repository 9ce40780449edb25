/*
 * Loads the optconfig.ini asset into an IIniProperties object from NetTrafficPlugin and reads
 * switches and numbers from it. Switches are true only for the exact string "on"; the numeric
 * getters return the parsed value or 0.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.plugins.libs.IIniProperties;

import java.io.InputStream;

/**
 * 读取 optconfig.ini 中的配置项
 */
public class OptConfig {

    private Context context = null;

    /**
     * Initialized before the constructor body runs, so load has an object to fill.
     */
    private final IIniProperties properties = NetTrafficPlugin.getInstance().getIniProperties();

    public OptConfig(Context _ctx) {
        context = _ctx;
        // A null stream skips loading; if load throws, the constructor returns early, but the
        // finally block still closes the stream.
        InputStream is = AssetLoader.open(context, "optconfig.ini");
        if (is != null) {
            try {
                properties.load(is);
            } catch (Exception e) {
                return;
            } finally {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public String getProperty(String key, String defValue) {
        return properties.getProperty(key, defValue);
    }

    //流量排序功能开关
    public boolean isTrafficOrderOn() {
        String tag = getProperty("function", "trafficorder");
        // TextUtils.isEmpty treats null and "" alike, so a missing value reads as off, as does any
        // value other than "on", such as "ON".
        return TextUtils.isEmpty(tag) ? false : tag.equals("on");
    }

    //trafficimsi 功能开关
    public boolean isTrafficImsiOn() {
        String tag = getProperty("function", "trafficimsi");
        return TextUtils.isEmpty(tag) ? false : tag.equals("on");
    }

    //流量异常提醒的临界值
    public double getAbnormalThreshold() {
        String tag = getProperty("function", "traffic_abnormal_threshold_v2");
        if (!TextUtils.isEmpty(tag)) {
            try {
                // "1.5" parses to 1.5; text that fails to parse falls through to 0.
                return Double.parseDouble(tag);
            } catch (Exception e) {
            }
        }
        return 0d;
    }

    //防火墙后台时间配置,解析失败返回0
    public long getFirewallBgTime() {
        String tag = getProperty("function", "firewallbgtime");
        if (!TextUtils.isEmpty(tag)) {
            try {
                return Long.parseLong(tag);
            } catch (Exception e) {
            }
        }
        return 0L;
    }

    //网络速度格式化方式开关
    public boolean isNetReadFmtOn() {
        String tag = getProperty("function", "netreadfmt");
        return TextUtils.isEmpty(tag) ? false : tag.equals("on");
    }
}
