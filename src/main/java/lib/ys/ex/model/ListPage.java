package lib.ys.ex.model;

/**
 * 一页列表数据, 即 {@link PageResult}
 */
public interface ListPage<T> extends PageResult<T> {
}
