/*
 * Contract for filtering phone-number lists, loading them by keyword and evaluating them, using
 * raw ArrayLists.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public interface PhoneNumberFilter {
    ArrayList filterList(Context context, ArrayList datas);
    ArrayList loadList(String keyword);
    BooleanHolder buildResult(Context context, ArrayList phonelist);
}
