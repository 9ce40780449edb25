/*
 * Callback interface with four no-argument notifications: started, finished, changed and reset.
 */
package unnamed;

public interface StateListener2 {

	public void onStarted();

	public void onFinished();

	public void onChanged();

	public void onReset();

}
