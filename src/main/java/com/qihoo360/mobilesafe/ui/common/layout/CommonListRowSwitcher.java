package com.qihoo360.mobilesafe.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.qihoo360.mobilesafe.ui.common.checkbox.CommonSwitchCheckBox;
import com.qihoo360.mobilesafe.ui.common.checkbox.ICustomCheckBox;

/**
 * List row with a CommonSwitchCheckBox; a tap on the switch toggles it.
 */
public class CommonListRowSwitcher extends CommonListRow1 implements ICustomCheckBox {

    private final CommonSwitchCheckBox switcher;

    public CommonListRowSwitcher(Context context) {
        this(context, null);
    }

    public CommonListRowSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        switcher = new CommonSwitchCheckBox(context);
        switcher.setOnClickListener(switcher);
        addControl(switcher);
    }

    public void setChecked(boolean checked) {
        switcher.setChecked(checked);
    }

    public boolean isChecked() {
        return switcher.isChecked();
    }

    public void setOnCheckedChangedListener(OnCheckChangedListener listener) {
        switcher.setOnCheckedChangedListener(listener);
    }
}
