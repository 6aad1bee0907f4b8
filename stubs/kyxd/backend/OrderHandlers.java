package kyxd.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import kyxd.backend.BackendServer.ApiError;
import kyxd.backend.BackendServer.Call;
import kyxd.dsb.api.ApiEndpoints.AddShebaoPaths;
import kyxd.dsb.api.ApiEndpoints.OrderPaths;
import kyxd.dsb.api.ApiEndpoints.ReserveExtractPaths;
import kyxd.dsb.api.ApiEndpoints.ShebaoMovePaths;
import kyxd.dsb.api.ApiEndpoints.ShebaoOrderPaths;
import paygateway.GatewayServer;

/**
 * Stand-in for the app's backend server: the form, order and pay paths (v4/form/*, v4/order/* except
 * getOrderProgress, v4/pay/charge). Orders go into BackendServer.orders as {order_id, mobile, order_type,
 * status (0 unpaid, 2 paid), title, amount, create_time, pay_time} so that getMyorder/getOrderProgress list them.
 * Forms come from stubs/backend-data/forms.json; a submit (json_data) missing a required key is refused. A card
 * payment's order is registered with the gateway stand-in (GatewayServer.addOrder) as the merchant server does.
 */
class OrderHandlers {

    static void register(final BackendServer s) {
        s.handle(ReserveExtractPaths.RESERVE_EXTRACT, c -> form(s, "reserve_extract", c.need("city_id"), null));
        s.handle(ReserveExtractPaths.SUBMIT_RESERVE_EXTRACT, c -> login(s, c, submitted(s, c, "reserve_extract").getString("mobile")));
        s.handle(ShebaoMovePaths.SHEBAO_MOVE, c -> form(s, "shebao_move", c.need("city_id"), null));
        s.handle(ShebaoMovePaths.SUBMIT_SHEBAO_MOVE, c -> login(s, c, submitted(s, c, "shebao_move").getString("mobile")));
        s.handle(AddShebaoPaths.ADD_SHEBAO_INFO, c -> form(s, "add_shebao", c.need("city_id"), null));
        s.handle(ShebaoOrderPaths.CITY_SHEBAO_INFO, c -> form(s, "city_shebao", c.need("city_id"), null)
                .put("param", forms(s).getJSONObject("city_shebao").getJSONArray("param")));
        s.handle(AddShebaoPaths.CREATE_ORDER, c -> createOrder(s, c));
        s.handle(AddShebaoPaths.ADD_SHEBAO_AMOUNT, c -> {
            JSONObject o = AppHandlers.findOrder(s, c.need("order_id"));
            JSONArray list = new JSONArray()
                    .put(new JSONObject().put("view_type", 12).put("key", "add_months").put("title", "补缴月数").put("text", o.optString("add_months") + "个月"))
                    .put(new JSONObject().put("view_type", 12).put("key", "amount").put("title", "补缴费用").put("text", o.optString("amount") + "元"));
            return withTel(s, list);
        });
        s.handle(OrderPaths.PERSON_INFO, c -> form(s, "person", null, AppHandlers.findOrder(s, c.need("order_id"))));
        s.handle(OrderPaths.SUBMIT_PERSON_INFO, c -> {
            JSONObject j = submitted(s, c, "person");
            JSONObject o = AppHandlers.findOrder(s, j.getString("order_id"));
            for (String k : new String[]{"real_name", "iden_card", "mobile", "id_photo"}) {
                o.put(k, j.getString(k));
            }
            return null;
        });
        s.handle(ShebaoOrderPaths.MOBILE, c -> {
            JSONObject user = c.user();
            return form(s, "mobile", null, new JSONObject().put("mobile", user == null ? "" : user.optString("mobile")));
        });
        s.handle(ShebaoOrderPaths.SUBMIT_MOBILE, c -> {
            JSONObject j = submitted(s, c, "mobile");
            String mobile = j.getString("mobile");
            AppHandlers.useCode(s, mobile, j.getString("check_code"));
            AppHandlers.findOrder(s, j.getString("order_id")).put("mobile", mobile);
            return login(s, c, mobile);
        });
        s.handle(OrderPaths.ORDER_CHARGE, c -> {
            JSONObject o = unpaid(s, c.need("order_id"));
            JSONArray list = new JSONArray().put(new JSONObject().put("view_type", 12).put("key", "amount").put("title", o.optString("title"))
                    .put("text", o.optString("amount") + "元"));
            JSONArray channels = forms(s).getJSONObject("charge").getJSONArray("list");
            for (int i = 0; i < channels.length(); i++) {
                list.put(channels.get(i));
            }
            return withTel(s, list);
        });
        s.handle(OrderPaths.PAY_CHARGE, c -> charge(s, unpaid(s, c.need("order_id")), c.param("channel") == null ? "" : c.param("channel")));
    }

    private static JSONObject forms(BackendServer s) throws Exception {
        return (JSONObject) s.data("forms");
    }

    /** {list, other: {tel}}: a list page with the service hotline */
    private static JSONObject withTel(BackendServer s, JSONArray list) throws Exception {
        return new JSONObject().put("list", list).put("other", new JSONObject().put("tel", forms(s).getString("tel")));
    }

    /** A form of forms.json; the city_id item shows the city, other items take the values of the given record */
    private static JSONObject form(BackendServer s, String name, String cityId, JSONObject values) throws Exception {
        String cityName = cityId == null ? null : cityName(s, cityId);
        JSONArray list = new JSONArray(forms(s).getJSONObject(name).getJSONArray("list").toString());
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            String key = item.optString("key");
            if (cityName != null && key.equals("city_id")) {
                item.put("text", cityName).put("value", cityId);
            } else if (values != null && values.has(key)) {
                item.put("text", values.getString(key)).put("value", values.getString(key));
            }
        }
        return withTel(s, list);
    }

    private static String cityName(BackendServer s, String cityId) throws Exception {
        JSONArray all = ((JSONObject) s.data("cities")).getJSONArray("cities");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("city_id").equals(cityId)) {
                return all.getJSONObject(i).getString("city_name");
            }
        }
        throw new ApiError(3001, "该城市暂未开通此业务");
    }

    /** The submitted form (json_data), refused when a required key of the form is missing or empty */
    private static JSONObject submitted(BackendServer s, Call c, String form) throws Exception {
        JSONObject j;
        try {
            j = new JSONObject(c.need("json_data"));
        } catch (org.json.JSONException e) {
            throw new ApiError(1002, "参数错误 json_data");
        }
        JSONArray required = forms(s).getJSONObject(form).getJSONArray("required");
        for (int i = 0; i < required.length(); i++) {
            if (j.optString(required.getString(i)).isEmpty()) {
                throw new ApiError(1001, "缺少参数 " + required.getString(i));
            }
        }
        return j;
    }

    /** The session's user when it has the mobile, else the user of the mobile signed in anew */
    private static JSONObject login(BackendServer s, Call c, String mobile) throws Exception {
        JSONObject current = c.user();
        if (current != null && mobile.equals(current.optString("mobile"))) {
            return current;
        }
        return AppHandlers.signIn(s, mobile);
    }

    /** order_type 1: back-payment (add_months x month_fee; add_shebao_type != 0 is handled offline, no payment);
     * order_type 0: SI payment (sum of the fee group of the household type and fund base) */
    private static JSONObject createOrder(BackendServer s, Call c) throws Exception {
        String type = new JSONObject(c.need("json_data")).optString("order_type");
        JSONObject o = new JSONObject().put("order_id", "DSB" + s.newId(10)).put("order_type", type).put("status", 0)
                .put("create_time", AppHandlers.now()).put("pay_time", "");
        JSONObject user;
        int addType = 0;
        if (type.equals("1")) {
            JSONObject j = submitted(s, c, "add_shebao");
            addType = j.getInt("add_shebao_type");
            int months = j.getInt("add_months");
            o.put("title", "社保补缴" + months + "个月").put("add_months", months).put("real_name", j.getString("real_name"))
                    .put("amount", months * forms(s).getJSONObject("add_shebao").getInt("month_fee"))
                    .put("status", addType == 0 ? 0 : 1);
            user = login(s, c, j.getString("mobile"));
        } else if (type.equals("0")) {
            JSONObject j = submitted(s, c, "city_shebao");
            boolean fund = j.getString("is_pay_reserve").equals("1");
            int index = 0;
            JSONObject form = forms(s).getJSONObject("city_shebao");
            if (fund) {
                JSONArray bases = form.getJSONArray("list").getJSONObject(3).getJSONArray("option");
                for (int i = 0; i < bases.length(); i++) {
                    if (bases.getJSONObject(i).getString("value").equals(j.optString("reserve_base"))) {
                        index = i + 1;
                    }
                }
                if (index == 0) {
                    throw new ApiError(1002, "参数错误 reserve_base");
                }
            }
            JSONArray groups = null;
            JSONArray param = form.getJSONArray("param");
            for (int i = 0; i < param.length(); i++) {
                if (param.getJSONObject(i).getString("name").equals("dsb_" + j.getString("city_sub_code"))) {
                    groups = param.getJSONObject(i).getJSONArray("list").getJSONArray(index);
                }
            }
            if (groups == null) {
                throw new ApiError(1002, "参数错误 city_sub_code");
            }
            int amount = 0;
            for (int i = 0; i < groups.length(); i++) {
                JSONArray items = groups.getJSONObject(i).getJSONArray("list");
                for (int k = 0; k < items.length(); k++) {
                    amount += items.getJSONObject(k).getInt("value");
                }
            }
            o.put("title", cityName(s, j.getString("city_id")) + "社保缴纳" + (fund ? "(含公积金)" : "")).put("amount", amount);
            user = c.user() == null ? new JSONObject().put("avatar", "").put("mobile", "").put("user_token", "") : c.user();
        } else {
            throw new ApiError(1002, "参数错误 order_type");
        }
        o.put("mobile", user.optString("mobile"));
        s.orders.add(o);
        return new JSONObject().put("order_id", o.getString("order_id")).put("add_shebao_type", addType).put("user", user);
    }

    private static JSONObject unpaid(BackendServer s, String orderId) throws ApiError {
        JSONObject o = AppHandlers.findOrder(s, orderId);
        if (o.optInt("status") != 0) {
            throw new ApiError(4002, "订单无需支付");
        }
        return o;
    }

    /** {channel, charge}: the charge object of Ping++, the card-payment SDK's order, or the pay service's order */
    private static JSONObject charge(BackendServer s, JSONObject o, String channel) throws Exception {
        String id = o.getString("order_id");
        JSONObject charge;
        if (channel.equals("pingpp")) {
            charge = new JSONObject().put("id", "ch_" + s.newId(12)).put("object", "charge").put("order_no", id)
                    .put("amount", o.getInt("amount") * 100).put("channel", "alipay").put("livemode", false);
        } else if (channel.equals("lianlianpay")) {
            JSONObject detail = new JSONObject().put("acctName", o.optString("real_name")).put("idNo", o.optString("iden_card"))
                    .put("amount", o.optString("amount")).put("goodsName", o.optString("title")).put("merchantName", "大社保")
                    .put("payType", "1").put("payMode", "1");
            JSONArray cards = new JSONArray(forms(s).getJSONArray("cards").toString());
            detail.put("cardNo", cards.getJSONObject(0).getString("cardNo"));
            JSONObject config = new JSONObject().put("token", s.newId(16)).put("bizType", "1").put("agreementRequired", "false")
                    .put("serviceHotline", forms(s).getString("tel")).put("cards", cards);
            charge = new JSONObject().put("sessionId", id).put("detail", detail).put("config", config);
            GatewayServer.addOrder(id, o.optString("iden_card"));
        } else if (channel.isEmpty()) {
            charge = new JSONObject().put("order_id", id).put("amount", o.optString("amount")).put("mobile", o.optString("mobile"));
        } else {
            throw new ApiError(1002, "参数错误 channel");
        }
        return new JSONObject().put("channel", channel).put("charge", charge.toString());
    }
}
