package com.qihoo.vpnmaster;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.qihoo.vpnmaster.fragment.FlowSurveyFragment;

/**
 * The older main screen of the saving pages; its pages are told of the big switch, the back key
 * and page changes through these listeners. It shows the month's survey page, FlowSurveyFragment.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, new FlowSurveyFragment()).commit();
        }
    }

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
