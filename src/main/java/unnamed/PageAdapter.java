package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * The saving page's five level pictures.
 */
public class PageAdapter extends PagerAdapter {
    final VpnFlowSaveSettingFragment fragment;

    public PageAdapter(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return VpnFlowSaveSettingFragment.getPageViewList(fragment).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) VpnFlowSaveSettingFragment.getPageViewList(fragment).get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
