package kyxd.dsb.model.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付渠道
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayChannel {
    String lianlianpay = "lianlianpay"; //连连支付 + 银行卡
    String balance = ""; //连连支付 + 余额支付
    String pingpp = "pingpp"; //ping++
}
