/*
 * Int constants for a switch: 0 is off and 1 is on.
 */
package kyxd.dsb.model.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 切换标记
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ToggleFlag {
    int off = 0;
    int on = 1;
}
