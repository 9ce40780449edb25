/*
 * Pager adapter that builds one QuotaDetailFragment page per SIM id, passing the id to the
 * fragment under the "sim_id" argument key. The ids are copied into the adapter's own list at
 * construction, so later changes to the caller's list do not change the page count.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.qihoo.nettraffic.ui.QuotaDetailActivityV3;
import com.qihoo.nettraffic.ui.QuotaDetailFragment;

import java.util.ArrayList;
import java.util.List;

public final class QuotaPagerAdapter extends FragmentPagerAdapter {
    final QuotaDetailActivityV3 activity;
    private ArrayList simIds;

    public QuotaPagerAdapter(QuotaDetailActivityV3 act, FragmentManager fm, List simIdList) {
        super(fm);
        this.simIds = new ArrayList();
        this.activity = act;
        // Copies the elements; the adapter never modifies this list afterwards.
        this.simIds.addAll(simIdList);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment for each call; FragmentPagerAdapter calls getItem only for positions that
        // have no fragment yet.
        Fragment fragment = new QuotaDetailFragment();
        Bundle bundle = new Bundle();
        // Each id must be an Integer. Example: ids [7, 9] give two pages, and position 1 gets
        // sim_id 9.
        bundle.putInt("sim_id", ((Integer) this.simIds.get(position)).intValue());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.simIds.size();
    }
}
