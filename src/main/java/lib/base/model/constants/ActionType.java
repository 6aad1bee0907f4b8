/*
 * Int constants 1 and 2 held in an annotation that is kept only in source.
 */
package lib.base.model.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 操作类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActionType {
    int ACTION_A = 1;
    int ACTION_B = 2;
}
