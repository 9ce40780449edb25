/*
 * Stand-in for the account SDK's keyboard listener (see AccountClient).
 */
package unnamed;

public interface KeyboardCallback {

    void hideKeyboard();
}
