/*
 * IDialog variant that shows a string array as a list with an item click listener.
 */
package com.qihoo360.plugins.main;

import android.widget.AdapterView;

public interface ICommonListDialog extends IDialog {
    void setItems(String[] items);

    void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener);
}
