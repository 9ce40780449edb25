package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The contacts' numbers, loaded by init, and the URL checks of a message.
 */
public class ContactsHelper {
    private static final CopyOnWriteArraySet<String> numbers = new CopyOnWriteArraySet<String>();

    /** Loads the numbers of all contacts; without contacts access the set stays empty. */
    public static void init(Context context) {
        CopyOnWriteArraySet<String> loaded = new CopyOnWriteArraySet<String>();
        try (Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                loaded.add(NumberNormalizer.normalize(c.getString(0)));
            }
        } catch (RuntimeException e) {
            return;
        }
        numbers.clear();
        numbers.addAll(loaded);
    }

    public static boolean isContact(String number) {
        return number != null && numbers.contains(NumberNormalizer.normalize(number));
    }

    public static boolean isContact(Context context, String number) {
        return isContact(number);
    }

    /**
     * The URLs of the message and, through the session store, their check results. Without a
     * session store the result holds neither.
     */
    public static BlockResult checkBlockRules(Context context, String number, String content, int simId) {
        BlockResult result = new BlockResult();
        PhoneNumberFilter store = BlockClientManager.getSessionStore();
        if (store != null) {
            ArrayList urls = store.loadList(content);
            result.setUrlList(urls);
            result.setUrlMatches(urls != null && urls.size() > 0 ? store.filterList(context, urls) : null);
        }
        return result;
    }

    /** The highest security level among the URL results, or -1 when there are none. */
    public static int getUrlLevel(ArrayList urlMatches) {
        int level = -1;
        if (urlMatches != null) {
            for (Object match : urlMatches) {
                if (match instanceof SecurityResult) {
                    level = Math.max(level, ((SecurityResult) match).getSecurityLevel());
                }
            }
        }
        return level;
    }
}
