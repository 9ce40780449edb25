/*
 * Reads an interface's received and sent bytes from the xt_qtaguid stat files. readTraffic parses
 * iface_stat_all when it exists, and if neither iface_stat_all nor iface_stat_fmt exists it adds
 * together the ProcNetDevReader and IfaceStatReader results. readFmtTraffic is a separate entry
 * point that reads iface_stat_fmt. The file handles and helper readers are created once in the
 * constructor.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class QtaguidFallbackReader extends NetTrafficReader {
    private static final String TAG = QtaguidFallbackReader.class.getSimpleName();
    private File statAllFile = null;
    private File statFmtFile = null;
    private NetTrafficReader procNetDevReader = null;
    private NetTrafficReader ifaceStatReader = null;

    public QtaguidFallbackReader() {
        this.statAllFile = new File("/proc/net/xt_qtaguid/iface_stat_all");
        this.statFmtFile = new File("/proc/net/xt_qtaguid/iface_stat_fmt");
        this.procNetDevReader = new ProcNetDevReader();
        this.ifaceStatReader = new IfaceStatReader();
    }

    /**
     * True if either stat file exists, so the helper readers are used only when both are absent.
     */
    public boolean isStatFileAvailable(String iface) {
        return this.statAllFile.exists() || this.statFmtFile.exists();
    }

    @Override
    public long[] readTraffic(Context ctx, String iface, int card) {
        long[] ret = null;
        // The -1 that ProcNetDevReader returns on failure is added in unchanged, as in
        // QtaguidAllReader.
        if (!this.isStatFileAvailable(iface)) {
            long[] netDevRet = this.procNetDevReader.readTraffic(ctx, iface, card);
            long[] ifaceRet = this.ifaceStatReader.readTraffic(ctx, iface, card);
            ret = new long[]{0L, 0L};
            ret[0] = netDevRet[0] + ifaceRet[0];
            ret[1] = netDevRet[1] + ifaceRet[1];
        } else {
            ret = new long[]{0L, 0L};
            boolean getData = false;
            // When only iface_stat_fmt exists, this branch reads nothing and returns {0, 0}; that
            // file is parsed only by readFmtTraffic.
            if (this.statAllFile.exists()) {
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

                        // Same parsing as QtaguidAllReader: one leading whitespace character
                        // removed, exactly 10 fields required, received from fields 2 and 6, sent
                        // from fields 4 and 8.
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
                    // Set whenever the scan ends without throwing, even if the interface was not
                    // found.
                    TrafficSettings.lastSlot = 2;
                } catch (Throwable e) {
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
        }

        return ret;
    }

    /**
     * Returns {fields[1], fields[3]} from the first iface_stat_fmt line whose first field equals
     * iface. The result is {0, 0} if the file is missing or no line matches, and {-1, -1} on any
     * error. Unlike readTraffic, it does not check the field count, so a short line throws and
     * yields {-1, -1}.
     */
    public long[] readFmtTraffic(Context ctx, String iface, int card) {
        long[] ret = new long[]{0L, 0L};
        boolean getData = false;
        if (this.statFmtFile.exists()) {
            FileReader fr = null;
            BufferedReader bufReader = null;

            try {
                fr = new FileReader(statFmtFile);
                bufReader = new BufferedReader(fr, 1024);

                while(true) {
                    String line = bufReader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (!line.contains(iface)) {
                        continue;
                    }

                    String[] fields = line.replaceFirst("^\\s", "").split("\\s+|:\\s*");
                    if (fields[0].equals(iface)) {
                        ret[0] = Long.valueOf(fields[1]);
                        ret[1] = Long.valueOf(fields[3]);
                        getData = true;
                        break;
                    }
                }
                TrafficSettings.lastSlot = 2;
            } catch (Throwable e) {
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
