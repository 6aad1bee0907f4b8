/*
 * Declares how callers give a list view items of type T, page through them, clear them, and switch
 * its empty or loading display.
 */
package lib.ys.widget.list2;

import android.view.View;

import java.util.List;

public interface ListDataView<T>{

    void addHeaderView(View headerView);

    void setData(List<T> data);

    void addData(List<T> data);

    void refresh();

    void loadMore();

    boolean hasMore();

    void clear();

    void showEmpty();

    void showLoading();

    void hideLoading();

}
