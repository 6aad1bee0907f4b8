package kyxd.dsb.model;

import lib.ys.model.EnumModel;

public class NoticeInfo extends EnumModel<NoticeInfo.NoticeField> {

    public enum NoticeField {

        //id
        id,

        //消息内容
        message,

        //创建时间
        create_time,

        //消息跳转类型
        jump_type,

        //跳转地址
        jump_address,

        //状态
        status,

        //View类型
        view_type,

        //图片地址
        img_url,
    }
}
