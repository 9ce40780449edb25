package unnamed;

import static org.junit.Assert.assertEquals;

import com.qihoo360.plugins.block.util.NumberFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFormatterTest {
    @After
    public void tearDown() {
        NumberFormatter.init(null);
    }

    @Test
    public void blockNumbersAreFormattedToTheirRealNumber() {
        // what the application installs for the block plug-in's number lookups
        NumberFormatter.init(new PhoneNumberFormatter());
        assertEquals("13800138000", NumberFormatter.getFormattedNumber("+86 138-0013-8000"));
        assertEquals("13800138000", NumberFormatter.getFormattedNumber("17951 13800138000"));
        assertEquals("+4420712345", NumberFormatter.getFormattedNumber("+44 (20) 712345"));
        assertEquals("", NumberFormatter.getFormattedNumber(null));
    }
}
