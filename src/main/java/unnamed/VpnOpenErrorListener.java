package unnamed;

/**
 * Handed to UIVpnOpenManager by screens that react to a failed opening of saving.
 */
public interface VpnOpenErrorListener {
}
