package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Status queries plus a Uri handler that takes a card index.
 */
public interface NetStatusProvider {
    String getStringByIndex(Context context, int index);
	boolean isEnabledFlag();
	void refresh(Context context);
	boolean isActive();
	void handleUri(Context context, Uri uri, int cardIndex);
}
