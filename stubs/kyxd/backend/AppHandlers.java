package kyxd.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import kyxd.backend.BackendServer.ApiError;
import kyxd.backend.BackendServer.Call;
import kyxd.dsb.api.ApiEndpoints;
import kyxd.dsb.api.ApiEndpoints.MessagePaths;
import kyxd.dsb.api.ApiEndpoints.UserPaths;

/**
 * Stand-in for the app's backend server: the paths of the app's start, tabs and data screens (banner,
 * cities, location, query menus, agents, articles, messages, SMS code, login/logout, upload, my orders and
 * order progress), answered from stubs/backend-data/*.json and the server's memory.
 */
class AppHandlers {

    static void register(final BackendServer s) {
        s.handle(ApiEndpoints.HOME_BANNER, c -> s.data("banners"));
        s.handle(ApiEndpoints.CITIES, c -> cities(s));
        s.handle(ApiEndpoints.LOCATION_CITY, c -> nearestCity(s, c));
        s.handle(ApiEndpoints.SHEBAO_FUND, c -> {
            JSONObject menus = ((JSONObject) s.data("menus")).getJSONObject("menus");
            String cityId = c.need("city_id");
            if (!menus.has(cityId)) {
                throw new ApiError(3001, "该城市暂未开通查询");
            }
            return new JSONObject().put("list", menus.getJSONArray(cityId));
        });
        s.handle(ApiEndpoints.CUSTOMER_LIST, c -> new JSONObject().put("list", ((JSONObject) s.data("agents")).getJSONArray("groups")));
        s.handle(ApiEndpoints.ARTICLE_LIST, c -> {
            if (c.needInt("category") != 0) {
                throw new ApiError(1002, "参数错误 category");
            }
            return page(c, ((JSONObject) s.data("articles")).getJSONArray("list"), -1);
        });
        s.handle(MessagePaths.MESSAGE_LIST, c -> {
            int type = c.needInt("type");
            if (type != 0 && type != 1) {
                throw new ApiError(1002, "参数错误 type");
            }
            return page(c, ((JSONObject) s.data("messages")).getJSONArray("list"), type);
        });
        s.handle(UserPaths.VERIFICATION_CODE, c -> {
            String code = s.newId(6);
            s.codes.put(mobile(c), code);
            return null;
        });
        s.handle(UserPaths.LOGIN, c -> login(s, c));
        s.handle(UserPaths.LOGOUT, c -> {
            c.needUser();
            s.tokens.remove(c.param("user_token"));
            return null;
        });
        s.handle(ApiEndpoints.UPLOAD_IMG, c -> {
            String type = c.need("type");
            byte[] image = c.files.get("image");
            if (image == null || image.length == 0) {
                throw new ApiError(1001, "缺少参数 image");
            }
            String path = "/uploads/" + type + "_" + s.newId(8) + ".jpg";
            s.uploads.put(path, image);
            String url = "http://" + ApiEndpoints.BASE_URL.substring(0, ApiEndpoints.BASE_URL.indexOf('/')) + path;
            JSONObject user = c.user();
            if (user != null && type.equals("avatar")) {
                user.put("avatar", url);
            }
            return url;
        });
        s.handle(UserPaths.MY_ORDER, c -> myOrders(s, c));
        s.handle(UserPaths.ORDER_PROGRESS, c -> progress(s, c));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Letter groups (by pinyin), then the group "热门" of the hot cities, as the city picker expects */
    private static JSONObject cities(BackendServer s) throws Exception {
        JSONArray all = ((JSONObject) s.data("cities")).getJSONArray("cities");
        Map<String, JSONArray> groups = new TreeMap<>();
        JSONArray hot = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            JSONObject item = new JSONObject().put("city_id", c.getString("city_id"))
                    .put("city_name", c.getString("city_name")).put("pinyin", c.getString("pinyin"));
            String letter = c.getString("pinyin").substring(0, 1).toUpperCase();
            if (!groups.containsKey(letter)) {
                groups.put(letter, new JSONArray());
            }
            groups.get(letter).put(item);
            if (c.optInt("hot") == 1) {
                hot.put(item);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> e : groups.entrySet()) {
            list.put(new JSONObject().put("name", e.getKey()).put("list", e.getValue()));
        }
        list.put(new JSONObject().put("name", "热门").put("list", hot));
        return new JSONObject().put("list", list);
    }

    private static JSONObject nearestCity(BackendServer s, Call c) throws Exception {
        double lat, lng;
        try {
            lat = Double.parseDouble(c.need("latitude"));
            lng = Double.parseDouble(c.need("longitude"));
        } catch (NumberFormatException e) {
            throw new ApiError(1002, "参数错误 latitude/longitude");
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw new ApiError(1002, "参数错误 latitude/longitude");
        }
        JSONArray all = ((JSONObject) s.data("cities")).getJSONArray("cities");
        JSONObject best = null;
        double bestD = Double.MAX_VALUE;
        for (int i = 0; i < all.length(); i++) {
            JSONObject city = all.getJSONObject(i);
            double d = Math.pow(city.getDouble("latitude") - lat, 2)
                    + Math.pow((city.getDouble("longitude") - lng) * Math.cos(Math.toRadians(lat)), 2);
            if (d < bestD) {
                bestD = d;
                best = city;
            }
        }
        return new JSONObject().put("city_id", best.getString("city_id")).put("city_name", best.getString("city_name"));
    }

    /** page_num: 1-based page, page_limit: items a page; type >= 0 keeps the items of that type */
    private static JSONObject page(Call c, JSONArray all, int type) throws Exception {
        int num = c.needInt("page_num");
        int limit = c.needInt("page_limit");
        if (num < 1 || limit < 1) {
            throw new ApiError(1002, "参数错误 page_num/page_limit");
        }
        JSONArray kept = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (type < 0 || all.getJSONObject(i).optInt("type") == type) {
                kept.put(all.get(i));
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (num - 1) * limit; i < Math.min(kept.length(), num * limit); i++) {
            list.put(kept.get(i));
        }
        return new JSONObject().put("list", list).put("total", kept.length());
    }

    private static String mobile(Call c) throws ApiError {
        String mobile = c.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(1002, "手机号格式不正确");
        }
        return mobile;
    }

    /** login(mobile, code) checks the code issued to the mobile; with neither, the user of user_token logs in again */
    private static JSONObject login(BackendServer s, Call c) throws Exception {
        if (c.param("mobile") == null && c.param("code") == null) {
            return c.needUser();
        }
        String mobile = mobile(c);
        useCode(s, mobile, c.need("code"));
        return signIn(s, mobile);
    }

    /** Takes the code issued to the mobile, refused when it is not the one sent */
    static void useCode(BackendServer s, String mobile, String code) throws ApiError {
        if (!code.equals(s.codes.get(mobile))) {
            throw new ApiError(2002, "验证码错误");
        }
        s.codes.remove(mobile);
    }

    /** The user of the mobile (created when new), signed in with a new token: {avatar, mobile, user_token} */
    static JSONObject signIn(BackendServer s, String mobile) throws Exception {
        JSONObject user = s.users.get(mobile);
        if (user == null) {
            user = new JSONObject().put("avatar", "").put("mobile", mobile);
            s.users.put(mobile, user);
        }
        String token = s.newId(16);
        s.tokens.put(token, mobile);
        return user.put("user_token", token);
    }

    /** The session's orders, one group of order rows a status (view_type 1 = order, 2 = its detail rows) */
    private static JSONObject myOrders(BackendServer s, Call c) throws Exception {
        String mobile = c.needUser().getString("mobile");
        Map<Integer, JSONArray> byStatus = new TreeMap<>();
        for (JSONObject o : s.orders) {
            if (!mobile.equals(o.optString("mobile"))) {
                continue;
            }
            int status = o.optInt("status");
            if (!byStatus.containsKey(status)) {
                byStatus.put(status, new JSONArray());
            }
            byStatus.get(status).put(new JSONObject().put("view_type", 1).put("title", o.optString("title"))
                    .put("value", status == 2 ? "已支付" : "待支付").put("status", status)
                    .put("order_id", o.getString("order_id")).put("show_type", 0))
                    .put(new JSONObject().put("view_type", 2).put("title", "订单号").put("value", o.getString("order_id")))
                    .put(new JSONObject().put("view_type", 2).put("title", "金额").put("value", o.optString("amount")));
        }
        JSONArray list = new JSONArray();
        for (JSONArray group : byStatus.values()) {
            list.put(group);
        }
        return new JSONObject().put("list", list);
    }

    static JSONObject findOrder(BackendServer s, String orderId) throws ApiError {
        for (JSONObject o : s.orders) {
            if (orderId.equals(o.optString("order_id"))) {
                return o;
            }
        }
        throw new ApiError(4001, "订单不存在");
    }

    /** Timeline of an order: submitted, then paid and in progress once paid (status 2) */
    private static JSONObject progress(BackendServer s, Call c) throws Exception {
        JSONObject o = findOrder(s, c.need("order_id"));
        JSONArray list = new JSONArray();
        list.put(new JSONObject().put("title", "订单已提交").put("create_time", o.optString("create_time")).put("status", 1).put("position", 0));
        if (o.optInt("status") == 2) {
            list.put(new JSONObject().put("title", "已支付").put("create_time", o.optString("pay_time")).put("status", 1).put("position", 1));
            list.put(new JSONObject().put("title", "办理中").put("create_time", "").put("status", 0).put("position", 2));
        }
        return new JSONObject().put("list", list).put("order_desc", o.optString("title"));
    }
}
