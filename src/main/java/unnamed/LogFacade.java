package unnamed;

/**
 * Diagnostic log lines of the traffic modules; NetTrafficApplication sets the logger.
 */
public class LogFacade {
    private static LogDelegate logger;

    public static void setLogger(LogDelegate delegate) {
        logger = delegate;
    }

    /** False until a logger is set. */
    public static boolean isEnabled() {
        return logger != null && logger.isEnabled();
    }

    public static void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
