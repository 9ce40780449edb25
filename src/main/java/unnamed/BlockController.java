/*
 * Contract for a controller initialised with a Context that exposes a BlockState.
 */
package unnamed;

import android.content.Context;

public interface BlockController {

    void init(Context context);
    BlockState getState();

}
