/*
 * Int constants 0 and 1 held in an annotation that is kept only in source.
 */
package lib.base.model.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TAB标签类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TabType {
    int TYPE_A = 0;
    int TYPE_B = 1;
}
