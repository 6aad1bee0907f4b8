/*
 * List result that treats response code 0 as success.
 */
package lib.base.api.model.result;

import lib.ys.ex.parse.ListResultEx;

public class ListResult<T> extends ListResultEx<T> {

    @Override
    public int getSuccessCode() {
        return 0;
    }
}
