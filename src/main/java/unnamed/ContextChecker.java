package unnamed;

import android.content.Context;

public interface ContextChecker {
    
    public abstract void prepare(Context context);
    
    public abstract boolean refreshNow(Context context);
}
