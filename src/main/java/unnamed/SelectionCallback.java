/*
 * Receives app-list events: one app clicked, or the list left empty.
 */
package unnamed;

public interface SelectionCallback
{
    void onSelectionCleared();
    
    void onAppSelected(final String packageName);
}
