package unnamed;

/**
 * This class adds nothing of its own; all behaviour comes from AppBootstrap.
 */
public class DefaultAppConfig extends AppBootstrap{

    /** Set in the persistent process: whether the system may freeze (MIUI). */
    public static boolean freezable;

    /** Set by the startup task on MIUI; ActivityRouter then shows the MIUI guide. */
    public static boolean miuiGuideEnabled;

    /** Whether the block rules' store is on (FloatIconAdapter); nothing here sets it. */
    public static boolean enabled;

    /** Above 0 while the block monitor's database is paused until pauseMonitorDbTime (ms). */
    public static int pauseMonitorDb;

    public static long pauseMonitorDbTime;
}
