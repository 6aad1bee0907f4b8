/*
 * String keys that name form fields, gathered as constants in an annotation type.
 */
package lib.base.form;

public @interface FormKeys {
    
    String REAL_NAME       = "real_name";
    /**
     * EditTextItem matches this key for phone checks, and DependentItem looks its field up by it.
     */
    String MOBILE          = "mobile";
    String CITY_ID_OUT     = "city_id_out";
    String CITY_ID         = "city_id";
    String CITY_SUB_CODE   = "city_sub_code";
    String CHECK_CODE      = "check_code";
    String IS_PAY_RESERVE  = "is_pay_reserve";
    String PAY_RESERVE     = "pay_reserve";
    String RESERVE_BASE    = "reserve_base";
    String RESERVE_CHARGE  = "reserve_charge";
    String REMARK          = "remark";
    String IDEN_CARD       = "iden_card";
}
