/*
 * Common contract for running a command once and reporting whether it succeeded.
 */
package unnamed;

interface Executable {

    public boolean execute();
}
