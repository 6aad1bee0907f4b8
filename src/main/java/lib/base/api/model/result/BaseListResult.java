/*
 * Enum-keyed list result base that treats code 0 as success.
 */
package lib.base.api.model.result;

import lib.ys.ex.parse.EnumListResultEx;

public abstract class BaseListResult<T, E extends Enum<E>> extends EnumListResultEx<T, E> {

    @Override
    public int getSuccessCode() {
        return 0;
    }
}
