/*
 * Turns a link into an activity launch. route takes a request code from the first SchemeType whose
 * name follows the scheme prefix. buildIntent sends scheme links to the pay, order or city screen
 * and sends any other link to SimpleWebViewActivity. Query pairs are parsed for every scheme link,
 * but they are copied as extras only for the pay screen.
 */
package kyxd.dsb.model;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import kyxd.dsb.activity.city.CityActivity;
import kyxd.dsb.activity.home.SIPayActivity;
import kyxd.dsb.activity.order.OrdersActivity;
import kyxd.dsb.task.StorageHelper;

import lib.base.activity.SimpleWebViewActivity;
import lib.http.part.Param;

/**
 * 自定义跳转协议
 */

public class SchemeRouter {

    private static final String schemePrefix = "dsbscheme://";

    public enum SchemeType {
        //社保支付页
        pay_social_security(0),

        //城市页面
        city(1),

        //我的订单页面
        myorder(2),
        ;

        /**
         * Added to each declared number, so pay_social_security gets 20000, city 20001 and myorder
         * 20002.
         */
        private static final int offset = 20000;

        private int code;

        SchemeType(int code) {
            this.code = code + offset;
        }

        public int getCode() {
            return code;
        }
    }

    public static void route(Context context, String url) {
        //跳转类型
        int type = 0;
        for (int i = 0; i < SchemeType.values().length; i++) {
            if (url.startsWith(schemePrefix + SchemeType.values()[i].name())) {
                type = SchemeType.values()[i].getCode();
                break;
            }
        }

        StorageHelper.startActivityForResult(context, buildIntent(context, url), type);
    }

    private static Intent buildIntent(Context context, String url) {
        Intent intent = new Intent();
        if (url.startsWith(schemePrefix)) {
            String cmd = url.substring(schemePrefix.length());
            List<Param> params = null;
            // Everything after the first question mark is the query; without one, params stays
            // null and no extras are added.
            int index = cmd.indexOf("?");
            if (index != -1) {
                params = new ArrayList<>();
                String[] pairs = cmd.substring(index + 1).split("&");
                String[] pair;
                for (String item : pairs) {
                    // The limit of 2 keeps later equals signs in the value: a=b=c gives key a and
                    // value b=c, and a bare flag gets an empty value.
                    pair = item.split("=", 2);
                    params.add(new Param(pair[0], pair.length > 1 ? pair[1] : ""));
                }
            }
            if (cmd.startsWith(SchemeType.pay_social_security.name())) {

                intent.setClass(context, SIPayActivity.class);
                if (params != null) {
                    for (Param p : params) {
                        intent.putExtra(p.getKey(), p.getValue());
                    }
                }
            } else if (cmd.startsWith(SchemeType.myorder.name())) {

                intent.setClass(context, OrdersActivity.class);
            } else if (cmd.startsWith(SchemeType.city.name())) {

                intent.setClass(context, CityActivity.class);
            }

        } else {
            intent.setClass(context, SimpleWebViewActivity.class)
                    .putExtra(IntentKeys.urlKey, url);
        }
        return intent;
    }

    public @interface SchemeExtras {
        String cityId = "city_id";
        String cityName = "city_name";
    }
}
