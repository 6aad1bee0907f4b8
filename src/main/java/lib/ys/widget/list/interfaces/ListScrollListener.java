package lib.ys.widget.list.interfaces;

/**
 * 列表滚动监听
 */
public interface ListScrollListener {
}
