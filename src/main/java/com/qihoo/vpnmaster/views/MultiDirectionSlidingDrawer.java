package com.qihoo.vpnmaster.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.qihoo.vpnmaster.R;

/**
 * A drawer of a handle and a content view (vpn_handle, vpn_content). Open shows the content,
 * close hides it; with vpn_allowSingleTap a tap on the handle toggles it.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout implements View.OnClickListener {

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    private final int handleId;
    private final int contentId;
    private final boolean allowSingleTap;
    private View content;
    private boolean opened;
    private OnDrawerOpenListener openListener;
    private OnDrawerCloseListener closeListener;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.vpn_MultiDirectionSlidingDrawer);
        handleId = a.getResourceId(R.styleable.vpn_MultiDirectionSlidingDrawer_vpn_handle, 0);
        contentId = a.getResourceId(R.styleable.vpn_MultiDirectionSlidingDrawer_vpn_content, 0);
        allowSingleTap = a.getBoolean(R.styleable.vpn_MultiDirectionSlidingDrawer_vpn_allowSingleTap, true);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View handle = findViewById(handleId);
        content = findViewById(contentId);
        if (handle != null && allowSingleTap) {
            handle.setOnClickListener(this);
        }
        if (content != null) {
            content.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (opened) {
            animateClose();
        } else {
            animateOpen();
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void animateOpen() {
        opened = true;
        if (content != null) {
            content.setVisibility(VISIBLE);
        }
        if (openListener != null) {
            openListener.onDrawerOpened();
        }
    }

    public void animateClose() {
        opened = false;
        if (content != null) {
            content.setVisibility(GONE);
        }
        if (closeListener != null) {
            closeListener.onDrawerClosed();
        }
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        openListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        closeListener = listener;
    }
}
