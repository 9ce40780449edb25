/*
 * Empty marker type accepted by ExitHandler's public constructor.
 */
package unnamed;

public class ProcessExitToken {
}
