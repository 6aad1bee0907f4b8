package kyxd.dsb.form;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kyxd.dsb.form.item.FormItems;
import kyxd.dsb.model.group.Group;
import kyxd.dsb.model.group.GroupList;
import kyxd.dsb.model.order.ContactInfo;
import kyxd.dsb.model.order.RequestParams;
import kyxd.dsb.model.order.RequestParams.RequestKind;

import lib.base.api.ResponseParser;
import lib.base.api.model.result.ListResult;
import lib.base.api.model.result.SingleResult;
import lib.base.form.ValidatedForm;

/**
 * 业务表单解析: {"list":[表单项配置], "param":[{"name":"dsb_*","list":[[Group]]}], "other":{"tel":...}}
 */
public class FormParser extends ResponseParser {

    public static SingleResult<RequestParams> parseForm(String json) throws JSONException {
        SingleResult<RequestParams> result = new SingleResult<>();
        JSONObject data = parseObject(json, result);
        if (data == null) {
            return result;
        }
        RequestParams params = new RequestParams();
        List<ValidatedForm> items = new ArrayList<>();
        JSONArray list = data.optJSONArray(RequestKind.list.name());
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(FormItems.create(parseDetail(list.getJSONObject(i))));
        }
        params.put(RequestKind.list, items);

        List<GroupList> groups = new ArrayList<>();
        JSONArray param = data.optJSONArray(RequestKind.param.name());
        for (int i = 0; param != null && i < param.length(); i++) {
            JSONObject jo = param.getJSONObject(i);
            GroupList group = new GroupList();
            group.setName(jo.optString("name"));
            List<List<Group>> rows = new ArrayList<>();
            JSONArray lists = jo.getJSONArray("list");
            for (int k = 0; k < lists.length(); k++) {
                List<Group> row = toList(Group.class, lists.getJSONArray(k));
                for (int g = 0; g < row.size(); g++) {
                    row.get(g).put(Group.GroupKey.list, toList(Group.GroupKey.list.getModelClass(),
                            lists.getJSONArray(k).getJSONObject(g).optJSONArray(Group.GroupKey.list.name())));
                }
                rows.add(row);
            }
            group.setItems(rows);
            groups.add(group);
        }
        params.put(RequestKind.param, groups);

        JSONObject other = data.optJSONObject(RequestKind.other.name());
        if (other != null) {
            params.put(RequestKind.other, toList(ContactInfo.class, new JSONArray().put(other)).get(0));
        }
        result.setData(params);
        return result;
    }

    /**
     * 表单页的列表结果: 解析出的表单项(list), 连同返回码和消息
     */
    public static ListResult<ValidatedForm> toFormList(SingleResult<RequestParams> form) {
        ListResult<ValidatedForm> result = new ListResult<>();
        result.setCode(form.getCode());
        result.setMessage(form.getError());
        if (form.getData() != null) {
            result.setList(form.getData().<ValidatedForm>getList(RequestKind.list));
        }
        return result;
    }
}
