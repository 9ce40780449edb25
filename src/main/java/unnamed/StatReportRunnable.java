/*
 * Parses a byte array of core statistics and adds the resulting per-app flows to the uid traffic
 * of the established service instance. Null or empty input is logged and skipped. A null parse
 * result, or no established instance, ends the run without changes.
 */
package unnamed;

import com.qihoo.vpnmaster.service.FlowVpnService;
import com.qihoo.vpnmaster.utils.CommonUtils;
import com.qihoo.vpnmaster.utils.TLogger;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

public class StatReportRunnable
        implements Runnable {

    final byte[] data;

    public StatReportRunnable(byte[] data) {
        this.data = data;
    }

    public void run() {
        if ((this.data == null) || (this.data.length == 0)) {
            TLogger.e("VpnService", "FlowVpnService->StatRunnable : mdate is empty!");
            return;
        }
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(this.data));
        try {
            FlowVpnService.CoreStat cs = FlowVpnService.parseCoreStat(dis);
            if (cs == null) {
                return;
            }
            if (FlowVpnService.getEstablished() != null) {
                List lFlows = FlowVpnService.toLAppFlows(FlowVpnService.getEstablished(), cs);
                // Only a list that CommonUtils.isEmpty judges non-empty is applied; the false flag
                // is passed unchanged to applyUidTraffic.
                if (!CommonUtils.isEmpty(lFlows)) {
                    FlowVpnService.applyUidTraffic(FlowVpnService.getEstablished(), lFlows, false);
                }
            }
        } catch (IOException e) {
            // A read error is only logged, and nothing parsed so far is applied.
            TLogger.w("VpnService", "reportStat: e = " + e.toString());
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
