package unnamed;

import android.content.Context;

public interface ContextChecker {
    
    public abstract void prepare(Context context);
    
    public abstract boolean isReady(Context context);
}
