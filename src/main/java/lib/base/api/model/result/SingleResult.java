/*
 * Single-value result that treats response code 0 as success.
 */
package lib.base.api.model.result;

import lib.ys.ex.parse.SingleResultEx;

public class SingleResult<T> extends SingleResultEx<T> {

    @Override
    public int getSuccessCode() {
        return 0;
    }
}
