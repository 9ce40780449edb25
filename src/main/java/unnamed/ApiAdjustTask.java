/*
 * Adjust task for the API path: each run starts an AdjustRequestTask for this card with the single
 * argument "API", and the task keeps its own retry count against a limit of three.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase;
import com.qihoo.nettraffic.adjust.task.AdjustTaskBase.AdjustType;

import java.util.HashMap;

/**
 * API调校任务
 */
public class ApiAdjustTask extends AdjustTaskBase {
    private static final String tag = ApiAdjustTask.class.getSimpleName();

    // API调校代码
    private String apiCode;
    // 重试次数
    private int retryCount;
    private final HashMap params;
    private boolean retryEnabled;

    public ApiAdjustTask(AdjustType adjustType, boolean isAuto, int cardIndex) {
        super(adjustType, isAuto, cardIndex);
        this.apiCode = null;
        this.retryCount = 0;
        this.params = new HashMap();
        this.retryEnabled = true;
    }

    /**
     * Counts this attempt and reports whether the limit is passed: the first three calls return
     * false, and the fourth and later calls return true.
     */
    public boolean incrementAndCheckRetry() {
        retryCount++;
        // 重试最多3次
        if (this.retryCount > 3) {
            return true;
        }
        return false;
    }

    /**
     * Same test as incrementAndCheckRetry, without counting.
     */
    public boolean isRetryLimitReached() {
        return this.retryCount > 3;
    }

    public void setApiCode(String str) {
        apiCode = str;
    }

    public String getApiCode() {
        return apiCode;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public void setRetryEnabled(boolean flag) {
        retryEnabled = flag;
    }

    // 运行任务
    @Override
    public void run(Context context, AdjustCallback2 callback2) {

        // Each run builds a new request task, so every MSG_RETRY_API retry gets a fresh one.
        String sim = DeviceInfo.getImsi(context, this.cardIndex);
        AdjustRequestTask requestTask = new AdjustRequestTask(context, callback2, this.cardIndex, sim,
                isAuto());

        requestTask.execute(new String[]{"API"});
    }
}
