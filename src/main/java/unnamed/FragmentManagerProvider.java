/*
 * Contract for an object that supplies a support-library FragmentManager on request.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

public interface FragmentManagerProvider {
    FragmentManager getFragmentManager();
}
