/*
 * Int constants that choose a display with only a title, or with a title plus a subtitle.
 */
package kyxd.dsb.model.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 展示方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShowMode {
    int titleOnly = 0; //只有大标题
    int titleWithSubtitle = 1; //大标题 + 小标题
}
