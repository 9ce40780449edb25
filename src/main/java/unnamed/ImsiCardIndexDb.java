/*
 * Keeps a table, reached through a ContentResolver at SimCardContract.CONTENT_URI, that maps an
 * IMSI to a card index. storeResult queries the rows for the IMSI and then does one of these:
 * leaves them as they are, updates the single row's card_index, inserts a row, or deletes every
 * row and inserts a fresh one. queryResult looks up the same rows and returns the first row's _id.
 * Both methods close their cursor in finally and ignore errors from closing it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class ImsiCardIndexDb implements IImsiCardIndexDb {

    /**
     * Afterwards at most one row exists for the IMSI, holding cardIndex, as long as every provider
     * call succeeds.
     */
    @Override
    public void storeResult(Context context, int cardIndex, String imsi) {
        Cursor cursor = null;
        try {

            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(
                    SimCardContract.CONTENT_URI,
                    null,
                    "imsi=?",
                    new String[]{imsi},
                    null
            );

            boolean insert = false;
            boolean delete = false;

            if (cursor != null) {
                // Duplicate rows are collapsed: all rows for this IMSI are deleted and a single
                // new row is inserted.
                if (cursor.getCount() > 1) {
                    delete = true;
                    insert = true;
                } else if (cursor.getCount() == 1) {
                    if (cursor.moveToFirst()) {
                        int existingCardIndex = cursor.getInt(cursor.getColumnIndexOrThrow("card_index"));
                        // A row that already has this card index is left untouched, so repeated
                        // calls with the same arguments do no writes.
                        if (existingCardIndex != cardIndex) {
                            // Update cardIndex if it doesn't match
                            ContentValues values = new ContentValues();
                            values.put("card_index", cardIndex);
                            resolver.update(
                                    SimCardContract.CONTENT_URI,
                                    values,
                                    "imsi=?",
                                    new String[]{imsi}
                            );
                        }
                    } else {
                        // If the row can't be read, mark for deletion and insertion
                        delete = true;
                        insert = true;
                    }
                } else if (cursor.getCount() == 0) {
                    insert = true;
                }
            } else {
                // A null cursor is handled like an empty result: insert only, with no delete.
                insert = true;
            }

            // The delete runs before the insert; in the other order the "imsi=?" delete would also
            // remove the row just inserted.
            if (delete) {
                resolver.delete(SimCardContract.CONTENT_URI, "imsi=?", new String[]{imsi});
            }

            if (insert) {
                ContentValues values = new ContentValues();
                values.put("imsi", imsi);
                values.put("card_index", cardIndex);
                resolver.insert(SimCardContract.CONTENT_URI, values);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns the row's _id column, not the card_index that storeResult writes. The result is -1
     * for a null IMSI or when no row matches; with duplicate rows, the first row's _id is
     * returned.
     */
    @Override
    public int queryResult(Context context, String imsi) {
        // Return default if IMSI is null
        if (imsi == null) {
            return -1;
        }

        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(
                    SimCardContract.CONTENT_URI,
                    null,
                    "imsi=?",
                    new String[]{imsi},
                    null
            );

            if (cursor != null) {
                // Duplicate rows are tolerated; the first one is used
                if (cursor.getCount() > 1) {
                }

                // Return the ID if the cursor has data
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                }
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }

        // Return default if no data is found
        return -1;
    }
}
