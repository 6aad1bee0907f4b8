package lib.ys.widget.list.listener;

/**
 * 列表数据监听
 */
public interface ListDataListener {
}
