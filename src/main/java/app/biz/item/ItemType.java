package app.biz.item;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//表单的各项
@Retention(RetentionPolicy.SOURCE)
public @interface ItemType {
    /**
     * 个人信息项
     */
    int TYPE_ME = 0;

    /**
     * 具体项目 的 分隔条
     */
    int TYPE_DIVIDER = 1;

    /**
     * 大分隔条
     */
    int TYPE_DIVIDER_LARGE = 2;


    /**
     * 点击 跳转 新页面
     */
    int TYPE_TEXT_INTENT = 3;

}
