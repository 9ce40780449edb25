package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.qihoo.vpnmaster.aidl.IFlowCtrlService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J11: the firewall's rules go to the flow-control service, and the background-block list is kept
 * in BackNetAppContentProvider, so a new policy manager (the screen restarted) reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppNetPolicyManagerTest {

    @Test
    public void rulesReachServiceAndBackgroundListSurvivesRestart() {
        Context ctx = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<String>();
        IFlowCtrlService service = (IFlowCtrlService) Proxy.newProxyInstance(IFlowCtrlService.class.getClassLoader(),
                new Class[] {IFlowCtrlService.class}, (p, m, a) -> {
                    calls.add(m.getName() + " " + a[0]);
                    return null;
                });
        AppNetPolicyManager policy = AppNetPolicyManager.getInstance(ctx, service);
        policy.addForbidNet("com.example.mobile", 2);
        policy.insertBlackFlow("com.example.bg", 10061);
        assertTrue(new AppNetPolicyManager(ctx, service).loadPackageNames().containsKey("com.example.bg"));

        policy.cancelForbidNet("com.example.mobile", 2);
        policy.removeBlackFlow("com.example.bg");
        assertFalse(new AppNetPolicyManager(ctx, service).loadPackageNames().containsKey("com.example.bg"));
        assertEquals(Arrays.asList("addAppForbidNet com.example.mobile", "insertBackFlowBlack com.example.bg",
                "cancleAppForbidNet com.example.mobile", "removeBackFlowBlack com.example.bg"), calls);
    }
}
