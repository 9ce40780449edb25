/*
 * Satisfies BundleHandler with cancel and show methods that ignore their Bundle.
 */
package unnamed;

import android.os.Bundle;

public class BundleCallbackNoop implements BundleHandler {

	@Override
	public void cancel(Bundle savedInstanceState) {
		//noop
	}

	@Override
	public void show(Bundle outState) {
		//noop
	}

}
