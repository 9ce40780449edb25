package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlockNumberManagerTest {

    @Test
    public void aRecentCallerIsFoundUnderAnyFormOfItsNumberButNotByAShortTail() {
        BlockNumberManager.callTimes.clear();
        BlockNumberManager.callTimes.put("13800138000", 1L);
        assertTrue(BlockNumberManager.isInCallTimes("+86 138-0013-8000"));
        assertTrue(BlockNumberManager.isInCallTimes("1795113800138000"));
        assertFalse(BlockNumberManager.isInCallTimes("138000"));
        assertFalse(BlockNumberManager.isInCallTimes("13900139000"));
        BlockNumberManager.callTimes.clear();
    }
}
