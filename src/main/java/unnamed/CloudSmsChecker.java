/*
 * Cloud and URL stage of the SMS block chain. It may ask the cache store for a SecurityResult,
 * then weighs the cloud level and the URL level against the block value already held in
 * BlockResult. A message that is already blocked can be released when the cloud calls it low-risk
 * and its URLs are not malicious. A message not yet blocked can be blocked when either level is
 * high. Separately, checkUrls runs a UrlCheckTask on one shared single-thread executor and waits
 * for it with a timeout.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.qihoo360.mobilesafe.block.i.AbstractMessageHandler.Rank;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CloudSmsChecker extends RankedMessageHandler {

    /**
     * Single thread, so URL checks run one at a time. A timed-out get cancels its task so that
     * later checks are not held up.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public CloudSmsChecker() {
        // Registers this handler with the ranked handler base at RANK_TWO.
        super(Rank.RANK_TWO);
    }

    @Override
    public BlockResult handleSms(Context context, SmsInfo smsInfo, BlockResult blockResult) {
        // A null smsInfo yields null instead of a result. A null blockResult is replaced so that
        // later steps can write into it.
        if (smsInfo == null) return null;
        if (blockResult == null) blockResult = new BlockResult();

        final String number = smsInfo.number;
        final String content = smsInfo.content;
        final int simId = smsInfo.simId;

        boolean smsCloudCheckLocalEnabled = BlockClientManager.getNumberStore().isEnabledFlag(context, "key_sms_cloud_check", false);
        boolean configEnabled = BlockConfig2.isCloudEnabled(context);

        Log.d("BlockSmsCloudChecker", "smsCloudCheckLocalEnabled = " + smsCloudCheckLocalEnabled + " configEnabled = " + configEnabled);
        Log.d("BlockSmsCloudChecker", "blockResult.getSpamValue()=" + String.valueOf(blockResult.getSpamValue()));
        Log.d("BlockSmsCloudChecker", "BlockConstant.getUploadPosThreshhold(c) =" + String.valueOf(BlockConfig2.getUploadPosThreshold(context)));
        Log.d("BlockSmsCloudChecker", "blockResult.isNeedCloudCheck() =" + String.valueOf(blockResult.isUrlChecked()));
        Log.d("BlockSmsCloudChecker", "blockResult.isOldSystemBlocked() =" + String.valueOf(blockResult.isProcessed()));

        SecurityResult resultInfo = null;
        // The cloud lookup runs only when the earlier stage marked URLs as checked and cloud
        // checking is enabled in config. Otherwise resultInfo stays null and cloudLevel below is
        // derived from null.
        if (blockResult.isUrlChecked() && configEnabled) {
            String pendingNumbers = "";
            // Pending numbers are gathered only for SIM slot 0; other slots pass an empty string.
            if (simId == 0) {
                pendingNumbers = CallGuardHelper.pendingNumbersA.toString();
            }

            // With no cache store the lookup is skipped, yet setCloudResult below still stores the
            // null result.
            final SecurityResultFactory mFactory = BlockClientManager.getCacheStore();
            if (mFactory != null) {
                resultInfo = mFactory.createSecurityResult(context, number, content, simId, pendingNumbers, blockResult);
            }

            if (resultInfo != null) {
                Log.d("BlockSmsCloudChecker", "cloudCheck resultInfo cloudReason = " + resultInfo.getCloudReason() + " securityLevel = " + resultInfo.getSecurityLevel());
            } else {
                Log.d("BlockSmsCloudChecker", "cloudCheck resultInfo = null");
            }

            // Level and spam type are copied only from an enabled result. A disabled result is
            // still attached through setCloudResult.
            if (resultInfo != null && resultInfo.isEnabled()) {
                blockResult.level = resultInfo.getSecurityLevel();
                blockResult.spamType = resultInfo.getSubLevel();
            }
            blockResult.setCloudResult(resultInfo);
        }

        // urlLevel comes from the URL matches and cloudLevel from the cloud result. Both drive the
        // release and block decisions below, where a cloudLevel of 0 means no cloud verdict.
        int urlLevel = ContactsHelper.getUrlLevel(blockResult.getUrlMatches());
        int cloudLevel = BlockUtils.getCloudResultLevel(resultInfo);

        int blockValue = blockResult.getBlockValue();

        Log.d("BlockSmsCloudChecker", "\u672c\u6761\u77ed\u4fe1\u5305\u542b\u7684url\u5b89\u5168\u7b49\u7ea7:" + String.valueOf(urlLevel));
        Log.d("BlockSmsCloudChecker", "cloudCheck blockValue = " + blockValue);

        if (BlockUtils.isPositive(blockValue)) {
            // 已被拦截
            Log.d("BlockSmsCloudChecker", "cloudLevel:" + String.valueOf(cloudLevel));
            // Release path: a nonzero cloud level of at most 30, for example 20, counts as a clean
            // verdict. Only when urlLevel is also 0 or -1 does the block value become -115, and
            // the release is recorded together with the cloud reason and level.
            if (cloudLevel != 0 && cloudLevel <= 30) {
                Log.d("BlockSmsCloudChecker", "\u4e91\u67e5\u7ed3\u679c\u4e3a\u767d\u77ed\u4fe1");
                getBlockType(blockResult);

                // 如果短信不包含恶意网址，需要恢复拦截结果
                if (urlLevel == 0 || urlLevel == -1) {
                    blockResult.setBlockValue(-115);
                    BlockClientManager.getPhoneStateStore().recordBlock(context, content, 0, 10,
                            blockResult.getBlockRule(), blockResult.getSpamValue(), blockResult.getRuleCode(), number, resultInfo.getCloudReason(), cloudLevel);
                }
            }
        } else {
            // 未被拦截
            if (cloudLevel >= 50 || urlLevel >= 40) {

                if (cloudLevel >= 50) {
                    Log.d("BlockSmsCloudChecker", "\u4e91\u67e5\u7ed3\u679c\u4e3a\u9ed1\u77ed\u4fe1");
                }
                if (urlLevel >= 40) {
                    Log.d("BlockSmsCloudChecker", "\u5305\u542b\u6076\u610f\u7f51\u5740");
                }

                // Block path: a cloudLevel of 50 or more wins with value 36. Otherwise a urlLevel
                // of 50 or more gives 38, and 40 to 49 gives 37. For example, cloudLevel 10 with
                // urlLevel 45 sets 37.
                if (cloudLevel >= 50) {
                    blockResult.setBlockValue(36);
                } else if (urlLevel >= 50) {
                    blockResult.setBlockValue(38);
                } else if (urlLevel >= 40) {
                    blockResult.setBlockValue(37);
                }
            }
        }
        return blockResult;
    }

    /**
     * Maps the aborted and processed flags to a code: 1 for aborted only, 2 for processed only, 3
     * for both, and 0 for neither.
     */
    private static int getBlockType(BlockResult blockResult) {
        if (blockResult.isAborted() && !blockResult.isProcessed()) {
            return 1;
        }
        if (blockResult.isProcessed() && !blockResult.isAborted()) {
            return 2;
        }
        if (blockResult.isProcessed() && blockResult.isAborted()) {
            return 3;
        }
        return 0;
    }

    /**
     * Submits a UrlCheckTask to the shared executor and waits up to 3 seconds in fast mode or 10
     * seconds otherwise. Any failure, whether a timeout, an interruption or an exception inside
     * the task, returns null.
     */
    public static ArrayList checkUrls(Context context, ArrayList urls, boolean fastMode) {
        UrlCheckTask task = new UrlCheckTask(context, urls);
        ArrayList urlResults;
        Future future = null;
        try {
            future = executor.submit(task);
            if (fastMode) {
                urlResults = (ArrayList) future.get(3000L, TimeUnit.MILLISECONDS);
            } else {
                urlResults = (ArrayList) future.get(10000, TimeUnit.MILLISECONDS);
            }
        } catch (TimeoutException ex) {
            Log.d("BlockSmsCloudChecker", "Cloud check url time out!");
            // future is set whenever this branch runs, because only get can throw TimeoutException
            // and get runs after submit succeeded. Cancelling with interruption frees the single
            // worker thread for later checks.
            future.cancel(true);
            Log.e("BlockSmsCloudChecker", "", ex);
            urlResults = null;
        } catch (Exception e) {
            Log.e("BlockSmsCloudChecker", "", e);
            urlResults = null;
        }
        return urlResults;
    }
}
