package lib.ys.ex.parse;

import java.util.List;

import lib.ys.ex.model.ListPage;
import lib.ys.ex.model.Result;

/**
 * 数据为列表的结果
 */
public abstract class ListResultEx<T> extends Result<T> implements ListPage<T> {
    private List<T> list;

    @Override
    public List<T> getData() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public String getPageKey() {
        return null;
    }
}
