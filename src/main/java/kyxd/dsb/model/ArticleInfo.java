package kyxd.dsb.model;

import lib.ys.model.EnumModel;

public class ArticleInfo extends EnumModel<ArticleInfo.ArticleField> {

    public enum ArticleField {
        //ID
        id,

        //文章标题
        title,

        //图片URL
        img,

        //添加时间
        add_time,

        //跳转地址
        url,

        //视图类型
        view_type,

        //阅读数
        read_number,

        //展示用的阅读数
        read_number_display,
    }
}
