/*
 * Int constants for how an order is paid: online is 1, offline is 2.
 */
package kyxd.dsb.model.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayMode {
    int online = 1;
    int offline = 2;
}
