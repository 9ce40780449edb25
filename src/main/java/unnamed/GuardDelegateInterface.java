/*
 * Binder interface that adds no methods beyond IInterface's asBinder.
 */
package unnamed;

import android.os.IInterface;

public abstract interface GuardDelegateInterface extends IInterface {
}
