package kyxd.backend;

/**
 * Stand-in for the app's backend server, part 2: the form, order and pay paths (v4/form/*, v4/order/* except
 * getOrderProgress, v4/pay/charge). Orders go into BackendServer.orders as {order_id, mobile, order_type,
 * status (0 unpaid, 2 paid), title, amount, create_time, pay_time} so that getMyorder/getOrderProgress list them.
 */
class OrderHandlers {

    static void register(final BackendServer s) {
    }
}
