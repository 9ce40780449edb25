/*
 * Process-wide static state; CloudCheckHandler reads smsCheckState once background initialization
 * finishes.
 */
package unnamed;

public class BlockConfig {
    public static String mode = "main";
    public static BlockState smsCheckState = null;
    private static boolean started = false;
    public static boolean ready = false;

}
