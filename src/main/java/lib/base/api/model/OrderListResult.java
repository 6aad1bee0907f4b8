/*
 * A list of work items with order_desc kept as an extra field.
 */
package lib.base.api.model;

import lib.base.api.model.result.BaseListResult;
import lib.base.model.work.WorkItem;

public class OrderListResult extends BaseListResult<WorkItem, OrderListResult.ListField> {

    public enum ListField {
        list, order_desc
    }

}
