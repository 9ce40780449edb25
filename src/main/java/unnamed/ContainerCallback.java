package unnamed;

/**
 * Both methods are called from background threads, so implementations must move to the main thread
 * before touching views.
 */
public interface ContainerCallback {

    /**
     * Called when reselecting a day of monitoring data slice
     *
     * @param day day偏移数，为0时是今日
     */
    void onDaySelected(int day);

    /**
     * Called when some data slice are refreshed
     *
     * @param day day偏移数，为0时是今日
     * @param isAtResume 是否为首次加载
     */
    void onDayRefreshed(int day, boolean isAtResume);
}
