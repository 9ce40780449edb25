package com.qihoo360.mobilesafe.ui.common.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Activity shown as a dialog: a title, a message and a bar of option, cancel and OK buttons that
 * the subclass labels and wires in its onCreate.
 */
public class CommonDialogActivity extends Activity {

    private TextView titleView;
    private TextView msgView;
    private ButtonBar buttonBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(32, 32, 32, 16);
        titleView = new TextView(this);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        root.addView(titleView);
        msgView = new TextView(this);
        msgView.setTextColor(Color.DKGRAY);
        msgView.setPadding(0, 32, 0, 32);
        root.addView(msgView);
        buttonBar = new ButtonBar(this);
        root.addView(buttonBar);
        setContentView(root);
    }

    public void setTitle(String title) {
        super.setTitle(title);
        titleView.setText(title);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    public ButtonBar getButtonBar() {
        return buttonBar;
    }

    /**
     * Row of the dialog's three buttons.
     */
    public static class ButtonBar extends LinearLayout {
        private final Button buttonOption;
        private final Button buttonCancel;
        private final Button buttonOK;

        public ButtonBar(Context context) {
            super(context);
            buttonOption = addButton(context);
            buttonCancel = addButton(context);
            buttonOK = addButton(context);
        }

        private Button addButton(Context context) {
            Button button = new Button(context);
            addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            return button;
        }

        public Button getButtonOption() {
            return buttonOption;
        }

        public Button getButtonCancel() {
            return buttonCancel;
        }

        public Button getButtonOK() {
            return buttonOK;
        }
    }
}
