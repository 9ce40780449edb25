package com.qihoo.nettraffic.ui.nosave;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.db.NoSaveContentProvider;
import com.qihoo.vpnmaster.db.NoSaveDBHelper;
import com.qihoo.vpnmaster.entity.WebRule;
import com.qihoo.vpnmaster.service.NetFileConfigController;
import com.qihoo.vpnmaster.service.ShadowFlowVpnService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnServiceTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.AppEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoSaveAppListActivityTest {

    static final String PKG = "org.example.video";

    @Test
    public void addingAndRemovingAnAppChangesTheListAndTheEngineRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.uid = 10321;
        info.requestedPermissions = new String[] {android.Manifest.permission.INTERNET};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(info);
        TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());

        AppListActivity add = Robolectric.buildActivity(AppListActivity.class).setup().get();
        ListView list = (ListView) add.findViewById(R.id.listview);
        rowOf(list).performClick();
        add.findViewById(R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(noSave());
        assertTrue(NetFileConfigController.readNoSaveConfig(app).containsKey(PKG));
        assertTrue(ShadowFlowVpnService.engine.rule("__direct__").appNames.contains(PKG));

        NoSaveAppListActivity saved = Robolectric.buildActivity(NoSaveAppListActivity.class).setup().get();
        list = (ListView) saved.findViewById(R.id.nosaveapp_listview);
        rowOf(list).findViewById(R.id.app_installed_item_summary).performClick();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowOf(NoSaveAppListActivity.getHandler(saved).getLooper()).idle();
        assertFalse(noSave());
        assertFalse(NetFileConfigController.readNoSaveConfig(app).containsKey(PKG));
        WebRule direct = ShadowFlowVpnService.engine.rule("__direct__");
        assertFalse(direct != null && direct.appNames.contains(PKG));
    }

    @Test
    public void anAppWithAStyledLabelIsListedByThatLabel() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.uid = 10321;
        SpannableString label = new SpannableString("Video");
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = new String[] {android.Manifest.permission.INTERNET};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        AppListActivity add = Robolectric.buildActivity(AppListActivity.class).setup().get();
        View row = rowOf((ListView) add.findViewById(R.id.listview));
        assertEquals("Video", ((TextView) row.findViewById(R.id.app_nosave_item_label)).getText().toString());
    }

    /** The list row of PKG once the list's background load has shown it. */
    static View rowOf(ListView list) throws InterruptedException {
        for (int tries = 0; tries < 100; tries++) {
            ShadowLooper.idleMainLooper();
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof AppEntity && PKG.equals(((AppEntity) item).getPackageName())) {
                    return adapter.getView(i, null, list);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError(PKG + " not listed");
    }

    /** Whether NoSaveContentProvider holds PKG as a no-save app. */
    static boolean noSave() {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                NoSaveContentProvider.CONTENT_URI, null, null, null, null);
        boolean noSave = false;
        while (c.moveToNext()) {
            noSave |= PKG.equals(c.getString(c.getColumnIndex(NoSaveDBHelper.COLUMN_PKGNAME)))
                    && c.getInt(c.getColumnIndex(NoSaveDBHelper.COLUMN_ISNOSAVEAPP)) == 1;
        }
        c.close();
        return noSave;
    }
}
