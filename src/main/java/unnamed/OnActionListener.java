package unnamed;

/**
 * Type of the saving page's save-mode callback, which nothing calls.
 */
public interface OnActionListener {
}
