/*
 * Int constants for an order's payment status: unpaid, paid or failed.
 */
package kyxd.dsb.model.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayState {
    int unpaid = 0;
    int paid = 1;
    int failed = 2;
}
