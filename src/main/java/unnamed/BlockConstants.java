/*
 * Static, non-final constants: a -1 no-value marker, two charset names and two action strings.
 */
package unnamed;

public class BlockConstants {

    public static int NO_VALUE = -1;
    public static String CHARSET_UTF8 = "utf-8";
    public static String CHARSET_UTF16 = "utf-16";
    public static String ACTION_START_RETRIEVE = "com.qihoo360.action.START_RETRIEVE_CONF";
    public static String ACTION_START_NOTIFICATION = "com.qihoo360.action.START_NOTIFICATION_IND";
    
}
