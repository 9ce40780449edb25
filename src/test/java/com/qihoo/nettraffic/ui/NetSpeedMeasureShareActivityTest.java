package com.qihoo.nettraffic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;
import com.qihoo360.mobilesafe.ui.share.ShareActivity;
import com.qihoo360.mobilesafe.ui.share.WeiboLoginActivity;
import com.qihoo360.mobilesafe.ui.share.WeiboPublishActivity;
import com.qihoo360.mobilesafe.ui.share.WeiboTranslucentActivity;
import com.weibo.net.Weibo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetSpeedMeasureShareActivityTest {

    @Test
    public void theSpeedResultIsSharedBySms() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NetSpeedMeasureShareActivity.class)
                .putExtra("share_text", "Peak 1.2M/s, average 900K/s");
        NetSpeedMeasureShareActivity activity = Robolectric.buildActivity(NetSpeedMeasureShareActivity.class, start)
                .setup().get();

        activity.findViewById(R.id.share_msg).performClick();

        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Peak 1.2M/s, average 900K/s", sms.getStringExtra("sms_body"));
    }

    /** The share screen's rows say where each shares to: its SMS row opens the SMS screen with the text. */
    @Test
    public void theShareScreensSmsRowShares() {
        Context app = RuntimeEnvironment.getApplication();
        Activity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("key_content_sms", "Saved 120 MB")).setup().get();
        Start.find(share.getWindow().getDecorView(), app.getString(R.string.refer_share_sms)).performClick();
        assertEquals("Saved 120 MB", shadowOf(share).getNextStartedActivity().getStringExtra("sms_body"));
    }

    /** Starts the activity that the last one handed on to, the way the system would. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void theSpeedResultIsSharedOnWeibo() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                task.run();
            }
        });
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NetSpeedMeasureShareActivity.class)
                .putExtra("share_text", "Peak 1.2M/s").putExtra("share_img_path", "/sdcard/speed.png");
        Activity share = Robolectric.buildActivity(NetSpeedMeasureShareActivity.class, start).setup().get();
        share.findViewById(R.id.share_weibo).performClick();
        // not signed in: the Weibo app is missing, so the sign-in screen asks for a name and password
        Activity login = next(next(share, WeiboTranslucentActivity.class), WeiboLoginActivity.class);
        ((EditText) login.findViewById(R.id.weibo_login_user)).setText("bob");
        ((EditText) login.findViewById(R.id.weibo_login_password)).setText("secret");
        login.findViewById(R.id.weibo_login_btn).performClick();
        Activity publish = next(login, WeiboPublishActivity.class);
        publish.findViewById(R.id.weibo_publish_send).performClick();
        ShadowLooper.idleMainLooper();

        List<String[]> posts = Weibo.getInstance().statuses;
        assertArrayEquals(new String[] {"Peak 1.2M/s", "/sdcard/speed.png"}, posts.get(posts.size() - 1));
    }

    /** The publish screen opens with the text that the app's latest weibo_text_template gives its level now. */
    @Test
    public void thePublishScreenTakesTheLatestTemplate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (OutputStream out = app.openFileOutput("weibo_text_template", Context.MODE_PRIVATE)) {
            out.write("1|Saved with the guard|2000-01-01-01|2100-01-01-01\n".getBytes("utf-8"));
        }
        Activity publish = Robolectric.buildActivity(WeiboPublishActivity.class,
                new Intent(app, WeiboPublishActivity.class).putExtra("key_level", 1)).setup().get();
        assertEquals("Saved with the guard", ((EditText) publish.findViewById(R.id.text)).getText().toString());
    }
}
