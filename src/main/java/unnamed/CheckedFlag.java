package unnamed;

/**
 * Allow to get checked flag
 */
public interface CheckedFlag {
    /**
     * Exposes a single boolean checked state.
     */
    boolean isChecked();
}
