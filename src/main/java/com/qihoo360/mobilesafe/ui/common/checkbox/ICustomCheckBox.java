package com.qihoo360.mobilesafe.ui.common.checkbox;

import android.view.View;

public interface ICustomCheckBox {

    void setChecked(boolean checked);

    boolean isChecked();

    void setOnCheckedChangedListener(OnCheckChangedListener listener);

    interface OnCheckChangedListener {
        void onCheckChanged(View buttonView, boolean isChecked);
    }
}
