package unnamed;

import android.content.Intent;

/**
 * 短信拦截的接口
 */
interface BlockServiceApi {
    public int reportMessage(Intent intent);

    public void cancelService();

    public int getServiceState();

    public int checkIntent(Intent intent);

    /**
     * @return true:运行中
     */
    public boolean isRunning();

    public boolean isHandoverReady();

    public String getServicePackageName();
}
