/*
 * Field keys for a user's contact details: only a phone number.
 */
package kyxd.dsb.model.order;

import lib.ys.model.EnumModel;

/**
 * 用户联系方式
 */
public class ContactInfo extends EnumModel<ContactInfo.ContactField> {

    public enum ContactField {
        tel,
    }
}
