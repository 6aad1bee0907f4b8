/*
 * Field keys that sort request data into other values, request parameters and lists.
 */
package kyxd.dsb.model.order;

import lib.ys.model.EnumModel;

public class RequestParams extends EnumModel<RequestParams.RequestKind> {

    //参数类型
    public enum RequestKind {
        other,  //其它参数
        param,  //请求参数
        list,  //列表参数
    }
}
