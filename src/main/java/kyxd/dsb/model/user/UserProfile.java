/*
 * Field keys for a user's profile record, from avatar and slogan to mobile number.
 */
package kyxd.dsb.model.user;

import lib.ys.model.EnumModel;

/**
 * 个人信息
 */
public class UserProfile extends EnumModel<UserProfile.UserProfileField> {

    public enum UserProfileField {
        avatar, //头像
        slogan, //宣言
        name,
        type,
        im_id,
        mobile, //电话
    }
}
