package com.qihoo.vpnmaster;

import android.support.v4.app.FragmentActivity;

/**
 * The older main screen of the saving pages; its pages are told of the big switch, the back key
 * and page changes through these listeners.
 */
public class MainActivity extends FragmentActivity {

    public interface OnButtonListener {
        void onButtonChanged(boolean isChecked);
    }

    public interface OnKeyDownListener {
        void onKeyDownChanged();
    }

    public interface OnViewPagerListener {
        void onPageChanged();
    }
}
