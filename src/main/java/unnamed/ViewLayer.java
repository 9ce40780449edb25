/*
 * Drawing layer contract: set up by init, prepared by isReady, painted by draw, then released.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public interface ViewLayer {
    void init(Context context);
    boolean isReady();
    void draw(Canvas canvas);
    void release();    
}
