package lib.ys.ex.model;

import java.util.List;

/**
 * 一页列表数据
 */
public interface PageResult<T> {

    boolean isSuccess();

    List<T> getData();

    String getError();

    /**
     * @return 下一页的键, 不按键分页时为 null
     */
    String getPageKey();
}
