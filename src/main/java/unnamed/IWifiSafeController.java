/*
 * Declares two no-argument operations, initMonitor and startCheck, for implementers to supply.
 */
package unnamed;

public interface IWifiSafeController {
    void initMonitor();

    void startCheck();
}
