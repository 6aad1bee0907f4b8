package lib.ys.ex.instance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按添加顺序显示Fragment的PagerAdapter
 */
public class FragmentPagerAdapterEx<T extends Fragment> extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public FragmentPagerAdapterEx(FragmentManager fm) {
        super(fm);
    }

    public void add(Fragment fragment) {
        fragments.add(fragment);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
