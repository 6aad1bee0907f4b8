/*
 * Source-retained annotation holding two int mode constants, 0 and 1.
 */
package lib.ys.form;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FormMode {
    int MODE_FIRST = 0;
    int MODE_SECOND = 1;
}
