/*
 * Callable base with a public params array that AdjustWorker passes to doInBackground.
 */
package unnamed;

import java.util.concurrent.Callable;

public abstract class TaskWorker2 implements Callable {

	public Object[] params;

	TaskWorker2() {}
}
