/*
 * Int constants 1 and 2 held in an annotation that is kept only in source.
 */
package lib.base.model.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态标志
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StatusFlag {
    int FLAG_A = 1;
    int FLAG_B = 2;
}
