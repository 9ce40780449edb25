package unnamed;

/**
 * Listener for group item click
 */
public interface GroupSelectListener {

    /**
     * Receives the group position stored in the header that was clicked.
     */
    void onGroupSelected(int position);
}
