/*
 * Int constants 1 and 2 held in an annotation that is kept only in source.
 */
package lib.base.model.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 显示模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShowMode {
    int MODE_A = 1;
    int MODE_B = 2;
}
