package unnamed;

/**
 * This class adds nothing of its own; all behaviour comes from AppBootstrap.
 */
public class DefaultAppConfig extends AppBootstrap{

    /** Set in the persistent process: whether the system may freeze (MIUI). */
    public static boolean freezable;

    /** Set by the startup task on MIUI; ActivityRouter then shows the MIUI guide. */
    public static boolean miuiGuideEnabled;
}
