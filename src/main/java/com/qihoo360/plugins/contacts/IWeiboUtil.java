/*
 * Declares a sharing helper: text setup, a level-2 share string, spam-SMS screenshots and a
 * publish call whose type and report_mode flags select what is shared.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;

public interface IWeiboUtil {

    /**
     * 初始化分享内容
     */
    public void initWeiboText(Context context);

    /** 增加二号用户分享 */
    public String getLevel2Share(Context context);

    public int getSpamSmsDefId();

    public void createReportedSmsShot(Context context, String address, String body);

    /**
     * 调用分享 int $type 0 需要传入$localimage, 1取主页，无需传入localimage $report_mode
     * 0表示非报告，1表示报告 SMS改为0
     */

    public void toPublish(final Context context, final int type, final int report_mode, final String body,
            final String localimage, final int sms_id);

    /**
     * Returns a file name as a String, which can be paired with toPublish's localimage parameter.
     */
    public String getScreenShotTempFileName();
}
