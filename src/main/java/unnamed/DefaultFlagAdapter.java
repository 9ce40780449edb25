/*
 * Implements CheckedFlag so that isChecked returns true on every call.
 */
package unnamed;

class DefaultFlagAdapter implements CheckedFlag {

    @Override
    public boolean isChecked() {
        return true;
    }
}
