package com.qihoo360.mobilesafe.ui.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;

/**
 * Dialog with a title, a content text (or a centre view), an optional bottom view and a bar with
 * OK and cancel buttons. Until a caller sets its own listener, either button dismisses.
 */
public class CommonDialog extends CommonBaseDialog implements View.OnClickListener {

    public static final int ID_BTN_OK = 1;
    public static final int ID_BTN_CANCEL = 2;

    private final FrameLayout titleContainer;
    private final TextView titleView;
    private final FrameLayout centerContainer;
    private final TextView contentView;
    private final FrameLayout bottomContainer;
    private final BtnBar btnBar;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = CommonUIUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        titleContainer = new FrameLayout(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleContainer.addView(titleView);
        root.addView(titleContainer);
        centerContainer = new FrameLayout(context);
        centerContainer.setPadding(0, pad, 0, pad);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        centerContainer.addView(contentView);
        root.addView(centerContainer);
        bottomContainer = new FrameLayout(context);
        root.addView(bottomContainer);
        btnBar = new BtnBar(context);
        btnBar.buttonOK.setOnClickListener(this);
        btnBar.buttonCancel.setOnClickListener(this);
        root.addView(btnBar);
        setContentView(root);
    }

    public CommonDialog(Context context, int titleId, int contentId) {
        this(context);
        setTitle(titleId);
        setContentTxt(contentId);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleView(View view) {
        titleContainer.removeAllViews();
        titleContainer.addView(view);
    }

    public void setContentTxt(int textId) {
        contentView.setText(textId);
    }

    public void setContentTxt(CharSequence text) {
        contentView.setText(text);
    }

    /** Puts the layout in place of the content text. */
    public void setCenterView(int layoutId) {
        centerContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, centerContainer, true);
    }

    public void setCenterView(View view) {
        centerContainer.removeAllViews();
        centerContainer.addView(view);
    }

    public void setBottomView(View view) {
        bottomContainer.removeAllViews();
        bottomContainer.addView(view);
    }

    public BtnBar getBtnBar() {
        return btnBar;
    }

    private Button getButton(int id) {
        return id == ID_BTN_OK ? btnBar.buttonOK : btnBar.buttonCancel;
    }

    public void setButtonVisibility(int id, boolean visible) {
        getButton(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setButtonOnClickListener(int id, View.OnClickListener listener) {
        getButton(id).setOnClickListener(listener);
    }

    public void setBtnOkText(int textId) {
        btnBar.buttonOK.setText(textId);
    }

    public void setBtnOkListener(View.OnClickListener listener) {
        btnBar.buttonOK.setOnClickListener(listener);
    }

    public void setBtnCancelListener(View.OnClickListener listener) {
        btnBar.buttonCancel.setOnClickListener(listener);
    }

    public void setBtnOk(CharSequence text, View.OnClickListener listener) {
        btnBar.buttonOK.setText(text);
        btnBar.buttonOK.setOnClickListener(listener);
    }

    public void setBtnCancel(CharSequence text, View.OnClickListener listener) {
        btnBar.buttonCancel.setText(text);
        btnBar.buttonCancel.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /** The dialog's button bar: cancel on the left, OK on the right. */
    public static class BtnBar extends LinearLayout {

        private final Button buttonOK;
        private final Button buttonCancel;

        BtnBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            buttonCancel = new Button(context);
            buttonCancel.setText(R.string.common_cancel);
            addView(buttonCancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            buttonOK = new Button(context);
            buttonOK.setText(R.string.common_confirm);
            buttonOK.setTextColor(context.getResources().getColor(R.color.common_dlg_button_ok_text));
            addView(buttonOK, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        public Button getButtonOK() {
            return buttonOK;
        }

        public Button getButtonCancel() {
            return buttonCancel;
        }
    }
}
