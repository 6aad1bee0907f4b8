package lib.ys.widget.list;

import java.util.List;

import lib.ys.ex.TitleBarEx;

/**
 * 列表页接口 (ListWidget的宿主)
 */
public interface ListWidgetApi<T> extends ListHostApi<T> {

    void setData(List<T> data);

    void loadMore();

    void removeItemAt(int index);

    int getItemViewType(int position);

    int getChildCount();

    void showFooterLoading();

    void showHeader(int header);

    void showFooter(int footer);

    void onRetry();

    int getFirstVisiblePosition();

    void setupTitleBar(int leftImage, TitleBarEx titleBar);

    void hideFooter(int footer);
}
