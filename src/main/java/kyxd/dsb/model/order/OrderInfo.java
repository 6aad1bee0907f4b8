/*
 * Field keys for an order; a key may name the EnumModel class its value holds, as user names
 * UserSession.
 */
package kyxd.dsb.model.order;

import kyxd.dsb.model.UserSession;

import lib.ys.model.EnumModel;

/**
 * 订单详情
 */
public class OrderInfo extends EnumModel<OrderInfo.OrderField> {

    public enum OrderField {
        add_shebao_type(), //添加社保的类型

        order_id(), //订单号

        user(UserSession.class),
        ;

        private Class<? extends EnumModel> targetClass;

        OrderField() {

        }

        <T extends Class<? extends EnumModel>> OrderField(T type) {
            targetClass = type;
        }

        /**
         * Returns null for keys built without a class; the cast is unchecked.
         */
        public <T extends Class<? extends EnumModel>> T getTargetClass() {
            return (T) targetClass;
        }
    }
}
