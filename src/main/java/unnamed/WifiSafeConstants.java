/*
 * Mutable static settings: four string codes with 4002 as the default, and an enabled flag that
 * starts false.
 */
package unnamed;

public class WifiSafeConstants {
    public static String CODE_4002 = "4002";
    public static String CODE_2004 = "2004";
    public static String CODE_2010 = "2010";
    public static String CODE_2005 = "2005";
    public static String DEFAULT_CODE = CODE_4002;
    public static boolean enabled = false;
}
