package kyxd.dsb.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kyxd.dsb.form.FormParser;
import kyxd.dsb.model.UserSession;
import kyxd.dsb.model.city.CityDetailStore;
import kyxd.dsb.model.menu.MenuItem;
import kyxd.dsb.model.menu.MenuList;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.model.order.OrderInfo;
import kyxd.dsb.model.order.OrderInfo.OrderField;
import kyxd.dsb.model.order.RequestParams;
import kyxd.dsb.model.user.UserProfile;
import kyxd.dsb.model.user.UserProfileStore;

import lib.base.api.model.result.ListResult;
import lib.base.api.model.result.SingleResult;
import lib.base.model.Banner;
import lib.base.model.group.ItemGroup;
import lib.ys.ex.parse.BaseJsonParser;
import lib.ys.ex.parse.IResult;
import lib.ys.model.EnumModel;
import lib.ys.model.Model;

/**
 * 接口返回值解析器: {"error_code":0,"msg":"...","data":...}
 */
public class ResponseParser extends BaseJsonParser {

    // 填 code/msg, 返回 data (出错时 null)
    private static Object data(String json, IResult result) throws JSONException {
        JSONObject jo = new JSONObject(json);
        int code = jo.optInt("error_code", lib.base.api.ResponseParser.ResponseCodes.codeUnknown);
        result.setCode(code);
        result.setMessage(jo.optString("msg"));
        return code == lib.base.api.ResponseParser.ResponseCodes.codeSuccess ? jo.opt("data") : null;
    }

    private static <T extends Model> T one(Class<T> clz, Object jo) {
        if (!(jo instanceof JSONObject)) {
            return null;
        }
        T model = (T) Model.lookup(clz);
        model.parse((JSONObject) jo);
        return model;
    }

    private static <T extends Model> SingleResult<T> single(String json, Class<T> clz) throws JSONException {
        SingleResult<T> result = new SingleResult<>();
        result.setData(one(clz, data(json, result)));
        return result;
    }

    // data.list 列表
    private static <T extends Model> ListResult<T> list(String json, Class<T> clz) throws JSONException {
        ListResult<T> result = new ListResult<>();
        Object data = data(json, result);
        if (data instanceof JSONObject) {
            JSONArray list = ((JSONObject) data).optJSONArray("list");
            result.setList(list == null ? new ArrayList<T>() : toList(clz, list));
        }
        return result;
    }

    // data.list 分组: [{"name":..., "list":[...]}]
    private static <G extends ItemGroup<T>, T extends Model> ListResult<G> groups(String json, Class<G> groupClz, Class<T> clz) throws JSONException {
        ListResult<G> result = new ListResult<>();
        Object data = data(json, result);
        if (data instanceof JSONObject) {
            JSONArray list = ((JSONObject) data).optJSONArray("list");
            List<G> groups = new ArrayList<>();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                try {
                    G group = groupClz.newInstance();
                    group.setName(jo.optString("name"));
                    JSONArray items = jo.optJSONArray("list");
                    group.setItems(items == null ? new ArrayList<T>() : toList(clz, items));
                    groups.add(group);
                } catch (ReflectiveOperationException e) {
                    throw new JSONException(e.toString());
                }
            }
            result.setList(groups);
        }
        return result;
    }

    public static ListResult<Banner> parseBannerList(String json) throws JSONException {
        return lib.base.api.ResponseParser.parseBanners(json);
    }

    public static <T extends Model> ListResult<T> parseList(String json, Class<T> clz) throws JSONException {
        return list(json, clz);
    }

    public static ListResult<UserProfileStore> parseServiceGroups(String json) throws JSONException {
        return groups(json, UserProfileStore.class, UserProfile.class);
    }

    public static ListResult<CityDetailStore> parseCitys(String json) throws JSONException {
        return groups(json, CityDetailStore.class, CityDetail.class);
    }

    public static ListResult<MenuList> parseMenus(String json) throws JSONException {
        return groups(json, MenuList.class, MenuItem.class);
    }

    public static SingleResult<UserSession> parseSingle(String json) throws JSONException {
        return single(json, UserSession.class);
    }

    public static <T extends Model> SingleResult<T> parseSingle(String json, Class<T> clz) throws JSONException {
        return single(json, clz);
    }

    public static SingleResult<UserSession> parseLogin(String json) throws JSONException {
        return single(json, UserSession.class);
    }

    public static SingleResult<UserSession> parseUser(String json) throws JSONException {
        return single(json, UserSession.class);
    }

    public static SingleResult<CityDetail> parseLocationCity(String json) throws JSONException {
        return single(json, CityDetail.class);
    }

    public static SingleResult<RequestParams> parseForm(String json) throws JSONException {
        return FormParser.parseForm(json);
    }

    public static SingleResult<String> parseResult(String json) throws JSONException {
        return lib.base.api.ResponseParser.parseMessage(json);
    }

    public static SingleResult<String> parsePersonInfo(String json) throws JSONException {
        return lib.base.api.ResponseParser.parseMessage(json);
    }

    /**
     * 订单: {order_id, add_shebao_type, user:{avatar,mobile,user_token}}
     */
    public static SingleResult<OrderInfo> parseOrder(String json) throws JSONException {
        SingleResult<OrderInfo> result = new SingleResult<>();
        Object data = data(json, result);
        OrderInfo order = one(OrderInfo.class, data);
        if (order != null) {
            Class<? extends EnumModel> userClz = OrderField.user.getTargetClass();
            order.put(OrderField.user, one(userClz, ((JSONObject) data).opt(OrderField.user.name())));
        }
        result.setData(order);
        return result;
    }
}
