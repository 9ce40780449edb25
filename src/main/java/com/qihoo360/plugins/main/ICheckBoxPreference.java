/*
 * Contract for a check box preference row: title, title size, summary, button look and checked
 * state.
 */
package com.qihoo360.plugins.main;

public interface ICheckBoxPreference {
    void setTitle(int resId);

    void setTitleSize(int i);

    void setSummary(int description);

    void setButtonBackground(int resourceId);

    void setChecked(boolean isChecked);

    boolean isChecked();

    void setButton(int resId);
}
