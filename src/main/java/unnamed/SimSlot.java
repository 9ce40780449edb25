/*
 * Declares a unit of work that can be run and then polled for completion.
 */
package unnamed;

public interface SimSlot {

    void execute();

    boolean isDone();

}
