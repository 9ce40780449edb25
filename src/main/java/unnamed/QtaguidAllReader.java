/*
 * Returns an interface's received and sent bytes from /proc/net/xt_qtaguid/iface_stat_all when
 * that file exists. Otherwise it adds together the results of ProcNetDevReader and
 * IfaceStatReader. The two helper readers are created once in the constructor and reused on every
 * call.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class QtaguidAllReader extends NetTrafficReader {
    private NetTrafficReader procNetDevReader = null;
    private NetTrafficReader ifaceStatReader = null;
    private File statAllFile = null;

    public QtaguidAllReader() {
        this.statAllFile = new File("/proc/net/xt_qtaguid/iface_stat_all");
        this.procNetDevReader = new ProcNetDevReader();
        this.ifaceStatReader = new IfaceStatReader();
    }

    /**
     * True when the iface_stat_all file exists; the iface argument does not affect the result.
     */
    public boolean isStatFileAvailable(String iface) {
        return this.statAllFile.exists();
    }

    @Override
    public long[] readTraffic(Context ctx, String iface, int card) {
        long[] ret = null;
        // Each helper's result is added as it is, so a -1 from ProcNetDevReader when it finds
        // nothing goes into the sum. For example, -1 plus 500 from iface_stat gives 499.
        if (!this.isStatFileAvailable(iface)) {
            long[] netDevRet = this.procNetDevReader.readTraffic(ctx, iface, card);
            long[] ifaceRet = this.ifaceStatReader.readTraffic(ctx, iface, card);
            ret = new long[]{0L, 0L};
            ret[0] = netDevRet[0] + ifaceRet[0];
            ret[1] = netDevRet[1] + ifaceRet[1];
        } else {
            ret = new long[]{0L, 0L};
            boolean getData = false;
            FileReader fr = null;
            BufferedReader bufReader = null;

            try {
                fr = new FileReader(statAllFile);
                bufReader = new BufferedReader(fr, 1024);

                while(true) {
                    String line = bufReader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (!line.contains(iface)) {
                        continue;
                    }

                    // Only one leading whitespace character is removed here. A matching line must
                    // split into exactly 10 fields; received is fields[2] plus fields[6], and sent
                    // is fields[4] plus fields[8].
                    String[] fields = line.replaceFirst("^\\s", "").split("\\s+|:\\s*");
                    if (fields.length != 10) {
                        break;
                    }

                    if (fields[0].equals(iface)) {
                        ret[0] = Long.valueOf(fields[2]) + Long.valueOf(fields[6]);
                        ret[1] = Long.valueOf(fields[4]) + Long.valueOf(fields[8]);
                        getData = true;
                        break;
                    }
                }
                // Set whenever the loop ends without throwing, including when no line matched and
                // ret is still {0, 0}.
                TrafficSettings.lastSlot = 2;
            } catch (Throwable e) {
                // Any Throwable, including a NumberFormatException from a field, gives {-1, -1}.
                ret[0] = -1L;
                ret[1] = -1L;
            } finally {
                try {
                    bufReader.close();
                    fr.close();
                } catch (Exception ignored) {
                }
            }
        }

        return ret;
    }
}
