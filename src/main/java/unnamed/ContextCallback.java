package unnamed;

import android.content.Context;

import java.util.List;

public interface ContextCallback {
    
    public abstract void onStart(Context context);
    
    public abstract void onSelect(Context context, String selectItem);
    
    public abstract void onSelectAll(Context context, List list);
    
    public abstract void onStop(Context context);
    
    public abstract void onFinish(Context context);
}
