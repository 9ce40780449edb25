package unnamed;

/**
 * Told when a float window opens or closes.
 */
public interface WindowEventListener {
    public void onOpened();

    public void onClosed();
}
