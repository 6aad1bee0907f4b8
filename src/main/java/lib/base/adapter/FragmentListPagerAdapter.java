/*
 * Pager adapter backed by a plain list of fragments: the pager reads positions through getItem and
 * getCount, and the list-editing methods change what those return. The list is null until set or
 * added to, and getCount treats that as zero pages. setFragments, and addFragments on an empty
 * adapter, adopt the caller's list itself, so later edits through either side show up in both.
 */
package lib.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import lib.base.Logger;

/**
 * 以列表方式维护fragment的FragmentPagerAdapter
 *
 */
public abstract class FragmentListPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> fragments; // fragment对象
    private String tag = getClass().getSimpleName();

    /**
     * 创建FragmentListPagerAdapter
     *
     * @param fm FragmentManager
     */
    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public T getItem(int position) {
        T item = null;
        if (fragments != null) {
            try {
                // Out-of-range positions are caught and logged, and null is returned instead of
                // throwing.
                item = fragments.get(position);
            } catch (Exception e) {
                Logger.errorException(tag, e);
                item = null;
            }
        }

        return item;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * 判断当前列表是否为空
     *
     * @return 列表是否为空
     */
    public boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * 设置fragment列表
     *
     * @param fragments fragment列表
     */
    public void setFragments(List<T> fragments) {
        this.fragments = fragments;
    }

    /**
     * 添加一个fragment对象
     *
     * @param fragment 要添加的fragment
     */
    public void addFragment(T fragment) {
        if (fragment != null) {
            // Null fragments are ignored; the list is created on the first add.
            if (fragments == null) {
                fragments = new ArrayList<T>();
            }
            fragments.add(fragment);
        }
    }

    /**
     * 在指定位置添加fragment
     *
     * @param index 要添加的fragment的位置索引
     * @param fragment 要添加的fragment
     */
    public void insertFragment(int index, T fragment) {
        if (fragment != null) {
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            // The index must lie within 0 to size, otherwise List.add throws.
            fragments.add(index, fragment);
        }
    }

    /**
     * 添加一个fragment数组
     *
     * @param fragments 要添加的fragment列表
     */
    public void addFragments(List<T> fragments) {
        if (fragments != null) {
            if (this.fragments == null) {
                // With no list yet, the caller's list is kept by reference instead of being
                // copied.
                this.fragments = fragments;
            } else {
                this.fragments.addAll(fragments);
            }
        }
    }

    /**
     * 在指定索引处插入fragment列表
     *
     * @param index 要插入的位置对应的索引
     * @param fileList 要添加的fragment列表
     */
    public void insertFragments(int index, List<T> fileList) {
        if (fileList != null) {
            if (this.fragments == null) {
                this.fragments = new ArrayList<>();
            }
            // The index must lie within 0 to size, otherwise addAll throws.
            this.fragments.addAll(index, fileList);
        }
    }

    /**
     * 获取fragment数组
     *
     * @return fragment数组
     */
    public List<T> getFragments() {
        // May return null when nothing has been set or added.
        return fragments;
    }
}
