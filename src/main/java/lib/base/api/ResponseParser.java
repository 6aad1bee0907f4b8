/*
 * Parses server JSON of the form {"error_code":..,"msg":..,"data":..} into result objects.
 * checkError always runs first and copies the code and message into the result. parseObject,
 * parseArray and parseList then return the data part only when the code equals codeSuccess, and
 * null otherwise. The public parse methods build on these to fill result objects: a message,
 * string data, banners, work orders with a description, or grouped tree nodes. parseDetail reads
 * form configuration objects recursively.
 */
package lib.base.api;

import java.util.ArrayList;
import java.util.List;

import lib.base.api.model.OrderListResult;
import lib.base.api.model.result.ListResult;
import lib.base.api.model.result.SingleResult;
import lib.base.form.FormConfig;
import lib.base.model.Banner;
import lib.base.model.work.TreeNode;
import lib.base.model.work.WorkItem;
import lib.ys.ex.parse.BaseJsonParser;
import lib.ys.ex.parse.IResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回值解析器
 */
public class ResponseParser extends BaseJsonParser {

    /**
     * 判断code是否正常
     */
    private static boolean checkError(String json, IResult outcome)
            throws JSONException {
        JSONObject jo = new JSONObject(json);

        // A missing error_code leaves codeUnknown (-1000). That value differs from codeSuccess
        // (0), so it counts as an error.
        int code = ResponseCodes.codeUnknown;
        if (jo.has(ResultKeys.errorCode)) {
            code = getInt(jo, ResultKeys.errorCode);
        }
        outcome.setCode(code);
        // The message is stored whether or not the code signals success.
        outcome.setMessage(getString(jo, ResultKeys.message));
        // Returns true for any code but 0. An error_code of 5 gives true, and the callers below
        // then skip the data.
        return code != ResponseCodes.codeSuccess;
    }

    /**
     * 解析返回对象
     */
    protected static JSONObject parseObject(String json, IResult outcome)
            throws JSONException {
        // On error, data is not read and null is returned. optJSONObject also gives null when data
        // is missing or is not an object.
        return checkError(json, outcome) ? null : new JSONObject(json).optJSONObject(ResultKeys.data);
    }

    /**
     * 解析返回列表
     */
    protected static JSONArray parseArray(String json, IResult outcome)
            throws JSONException {
        // Same as parseObject, but it expects data to be the array itself.
        return checkError(json, outcome) ? null : new JSONObject(json).optJSONArray(ResultKeys.data);
    }

    /**
     * 解析返回列表(对象数组)
     */
    protected static JSONArray parseList(String json, IResult outcome)
            throws JSONException {
        // Expects the list nested inside a data object, as in {"data":{"list":[...]}}, and not
        // data being the array.
        return getJSONArray(parseObject(json, outcome), ResponseKeys.list);
    }

    /**
     * 接口返回</br>
     * ->{"error_code":0,"msg":"..."}
     */
    public static SingleResult<String> parseMessage(String json) throws JSONException {
        SingleResult<String> result = new SingleResult<String>();
        // Only the code and message are filled. The data field is never set.
        checkError(json, result);
        return result;
    }

    /**
     * 接口返回 data 为String类型的</br>
     * ->{"error_code":0,"msg":"...","data":"..."}
     */
    public static SingleResult<String> parseStringData(String json) throws JSONException {
        SingleResult<String> result = new SingleResult<String>();

        // The data string is read only after a successful code, so a failed result keeps no data.
        boolean success = !checkError(json, result);
        if (success) {
            result.setData(getString(new JSONObject(json), ResultKeys.data));
        }
        return result;
    }

    /**
     * 解析返回Banner列表</br>
     * ->{...,"data":{"banner_info":[{}...]}}
     */
    public static ListResult<Banner> parseBanners(String json)
            throws JSONException {
        ListResult<Banner> result = new ListResult<Banner>();
        // On an error code, data is null here and is passed on as is.
        JSONObject data = parseObject(json, result);
        JSONArray banners = getJSONArray(data, ResponseKeys.bannerInfo);

        fillList(Banner.class, result, banners);

        return result;
    }

    /**
     * 递归解析表单配置, list 中的子项同样按表单配置解析
     */
    protected static FormConfig parseDetail(JSONObject jo)
            throws JSONException {
        FormConfig result = new FormConfig();
        // Copies every single-valued field first. The multiple-valued option and list keys are
        // handled below.
        for (FormConfig.FieldKey key : FormConfig.FieldKey.values()) {
            if(!key.isMultiple()) {
                result.put(key, getValue(jo, key));
            }
        }

        // Option entries are converted flat with toList and are not parsed recursively, unlike
        // list below.
        List<FormConfig> options = toList(FormConfig.class, getJSONArray(jo, FormConfig.FieldKey.option));
        result.put(FormConfig.FieldKey.option, options);

        JSONArray list = getJSONArray(jo, FormConfig.FieldKey.list);
        // With no list key, the list field stays unset rather than empty. Each entry recurses, so
        // the nesting depth follows the JSON.
        if(list != null) {
            List<FormConfig> config = new ArrayList<FormConfig>();
            for (int i = 0; i < list.length(); i++) {
                config.add(parseDetail(list.getJSONObject(i)));
            }
            result.put(FormConfig.FieldKey.list, config);
        }
        return result;
    }

    /**
     * 解析表单树
     *</br>
     * ->{...,"data":{"list":[[{...},...],...]},...}
     */
    public static ListResult<TreeNode> parseGroupedItems(String json)
            throws JSONException {
        ListResult<TreeNode> result = new ListResult<TreeNode>();
        JSONArray list = parseList(json, result);
        List<TreeNode> items = null;
        // items stays null when the response failed or had no list, and that null is stored in the
        // result.
        if (list != null) {
            items = new ArrayList<TreeNode>();
            for (int i = 0; i < list.length(); i++) {
                // Entries of the outer list that are not arrays are skipped.
                JSONArray lastList = list.optJSONArray(i);
                if (lastList != null) {
                    TreeNode group = null;
                    // view_type 为 1 的是分组头, 其余挂到同一数组中前一个分组头下
                    for (TreeNode node : toList(TreeNode.class, lastList)) {
                        if (node.getInt(TreeNode.TreeField.view_type) == 1) {
                            group = node;
                            items.add(group);
                        } else if (group != null) {
                            group.addChild(node);
                        }
                    }
                }
            }
        }
        result.setList(items);
        return result;
    }

    /**
     * 解析用户工单</br>
     * ->"data":{"list":[{}...],"order_desc":...,...}
     */
    public static OrderListResult parseOrder(String json)
            throws JSONException {
        OrderListResult result = new OrderListResult();
        JSONObject data = parseObject(json, result);
        JSONArray orders = getJSONArray(data, ResponseKeys.list);
        fillList(WorkItem.class, result, orders);
        // order_desc is stored as an extra beside the list and is read from the same data object.
        result.setExtra(OrderListResult.ListField.order_desc, getString(data, OrderListResult.ListField.order_desc));
        return result;
    }

    public static @interface ResponseKeys {
        String list = "list";
        String title = "title";
        String bannerInfo = "banner_info";
        String cityInfo = "city_info";
        String tail = "tail";
        String user = "user";
    }

    /**
     * Any code other than codeSuccess marks failure. codeUnknown is used only when error_code is
     * absent.
     */
    public static @interface ResponseCodes {
        int codeSuccess = 0;
        int codeUnknown = -1000;
    }

    /**
     * Top-level keys of every response envelope.
     */
    public static @interface ResultKeys {
        String message = "msg";
        String errorCode = "error_code";
        String data = "data";
    }

}
