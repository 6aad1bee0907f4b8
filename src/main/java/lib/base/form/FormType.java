/*
 * Three int form-type constants, kept only in source by the retention policy.
 */
package lib.base.form;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FormType {
    
    int TYPE_FIRST  = 0;
    int TYPE_SECOND = 1;
    int TYPE_THIRD  = 2;
}
