/*
 * Runs the first reserve step. Refresh loads city info for cityId, and submit creates an order
 * with order_type "0". The order_id in the reply is handed to the next page. Form results drive
 * the page: picking a city reloads it, while city_sub_code, is_pay_reserve and reserve_base refill
 * the service items from the biz model's param group lists. The is_pay_reserve value also shows or
 * hides the reserve_base and pay_reserve items.
 */
package app.checkout.reserve;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import kyxd.dsb.App;
import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.form.item.SectionItem;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.model.group.Group;
import kyxd.dsb.model.group.GroupList;
import kyxd.dsb.model.order.OrderInfo;
import kyxd.dsb.model.order.RequestParams;
import app.biz.page.BizFooterPage;

import lib.base.api.model.result.SingleResult;
import lib.base.form.FormConfig;
import lib.base.form.ValidatedForm;
import lib.http.request.Request;
import lib.ys.form.FormItem.FormItemKey;
import lib.ys.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class ReserveCityFragment extends BizFooterPage {

    /**
     * Comes from the intent extra, or from the cached city when that extra is empty. A city picked
     * in onResult replaces it.
     */
    private String cityId;

    @Override
    public void initArguments() {
        super.initArguments();
        cityId = getIntent().getStringExtra(IntentKeys.cityIdKey);
        if (StringUtils.isEmpty(cityId)) {
            cityId = App.getCityCache().getString(CityDetail.CityDetailField.city_id);
        }
    }

    @Override
    public void onRefresh() {
        executeRequest(0, ApiRequests.getCityShebaoInfo(cityId));
    }

    @Override
    protected void fillJson(JSONObject j) throws JSONException {
        super.fillJson(j);
        j.put("order_type", "0");
    }

    @Override
    protected Request createSubmitRequest(String info) {
        return ApiRequests.createShebaoOrder(info);
    }

    @Override
    protected Object parseData(String json) throws JSONException {
        return ResponseParser.parseOrder(json);
    }

    @Override
    protected void handleResult(Object data) {
        SingleResult<OrderInfo> result = (SingleResult<OrderInfo>) data;
        getNextPage().setOrderId(result.getData().getString(OrderInfo.OrderField.order_id));
        finishStep();
    }

    @Override
    protected boolean isShowBottomBar() {
        return false;
    }

    @Override
    public void onReserveChanged(int kind, Object params) {
        super.onReserveChanged(kind, params);

        // Only kind 0 toggles the two reserve items here. Every other kind is handled by the base
        // class alone.
        if (kind == 0) {
            if (getItemByKey("is_pay_reserve").getBoolean(FormItemKey.val)) {
                showItem("reserve_base");
                showItem("pay_reserve");
            } else {
                hideItem("reserve_base");
                hideItem("pay_reserve");
            }
        }
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // The request code is also the index of the form item that started the request.
            ValidatedForm item = getItem(requestCode);
            String related = item.getString(FormItemKey.related);
            if (related.equals("city_id")) {
                cityId = getItem(requestCode).getString(FormItemKey.val);
                cancelRequest(0);
                onRefresh();
            } else if ((related.equals("city_sub_code"))) {
                loadCitySubs(item);
            } else if (related.equals("is_pay_reserve")) {
                if (item.getBoolean(FormItemKey.val)) {
                    showItem("reserve_base");
                    showItem("pay_reserve");
                } else {
                    hideItem("reserve_base");
                    hideItem("pay_reserve");
                }
                // The values are reloaded here because the list index chosen in loadCitySubs
                // depends on is_pay_reserve.
                loadCitySubs(getItemByKey("city_sub_code"));
            } else if (related.equals("reserve_base")) {
                loadCitySubs(getItemByKey("city_sub_code"));
            }
        }
    }

    private void loadCitySubs(ValidatedForm item) {

        // Each GroupList is matched by name, using "dsb_" plus the item value. For example, the
        // value 12 looks for "dsb_12".
        List<GroupList> groups = getBizModel().getList(RequestParams.RequestKind.param);

        String key = "dsb_" + item.getString(FormItemKey.val);
        GroupList subs = null;
        for (GroupList row : groups) {
            if (row.getName().equals(key)) {
                subs = row;
                break;
            }
        }


        if (subs == null) {
            showToast("\u6570\u636e\u9519\u8bef");
        } else {
            int index = 0;

            // Without pay reserve, list 0 is used. With pay reserve, the index is reserve_base's
            // index plus one, so reserve_base index 2 picks list 3.
            if (getItemByKey("is_pay_reserve").getBoolean(FormItemKey.val)) {
                index = getItemByKey("reserve_base").getInt(FormItemKey.index) + 1;
            }

            List<Group> group = subs.getItems().get(index);
            int start = 0;
            int sectionCount = 0;
            // sectionCount is the number of the last SectionItem reached, counting from 1, and
            // start is the first item after it. For example, group_type 1 then 2 first scans to
            // the first section and fills after it, then scans on to the second section. A
            // repeated type reuses the same start.
            for (Group sub : group) {
                int type = sub.getInt(Group.GroupKey.group_type);
                if (type != sectionCount) {
                    // move on to the section whose number matches this group type
                    boolean found = false;
                    for (int i = start; i < getItemCount(); i++) {
                        // Because && short-circuits, sectionCount grows only on SectionItems. A
                        // jump from type 1 to type 3 therefore passes section 2 and stops at
                        // section 3.
                        if (getItem(i) instanceof SectionItem && type == ++sectionCount) {
                            start = i + 1;
                            found = true;
                            break;
                        }
                    }
                    // When no later section matches, the group is skipped. start stays unchanged,
                    // but sectionCount has already moved past every section that was scanned.
                    if (found) {
                        fillServiceItems(sub, start);
                    }
                } else {
                    fillServiceItems(sub, start);
                }
            }
        }
    }

    /**
     * For each config, the first item at or after start whose id matches gets its text and value
     * replaced and is redrawn. Configs with no matching item are ignored. The search runs to the
     * end of the list, so an item in a later section can also match.
     */
    private void fillServiceItems(Group group, int start) {
        List<FormConfig> list = group.getList(Group.GroupKey.list);
        for (FormConfig config : list) {
            int serviceId = config.getInt(FormConfig.FieldKey.id);
            for (int i = start; i < getItemCount(); i++) {
                ValidatedForm item = getItem(i);
                if (item.getInt(FormItemKey.id) == serviceId) {
                    item.put(FormItemKey.text, config.getString(FormConfig.FieldKey.text)).
                            put(FormItemKey.val, config.getString(FormConfig.FieldKey.value));
                    refreshItem(i);
                    break;
                }
            }
        }
    }

}
