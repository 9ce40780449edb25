package unnamed;

/**
 * This class adds nothing of its own; all behaviour comes from AppBootstrap.
 */
public class DefaultAppConfig extends AppBootstrap{
}
