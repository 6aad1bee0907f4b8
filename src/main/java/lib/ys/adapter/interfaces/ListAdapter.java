package lib.ys.adapter.interfaces;

/**
 * 列表(含分组列表)适配器的标记接口
 */
public interface ListAdapter {
}
