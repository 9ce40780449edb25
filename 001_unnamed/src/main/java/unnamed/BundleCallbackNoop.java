package unnamed;

import android.os.Bundle;

public class BundleCallbackNoop implements BundleHandler {

	@Override
	public void onRestoreState(Bundle savedInstanceState) {
		//noop
	}

	@Override
	public void onSaveState(Bundle outState) {
		//noop
	}

}
