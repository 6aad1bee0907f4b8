/*
 * Field keys for a recharge record: its channel and its charge information.
 */
package kyxd.dsb.model;

import lib.ys.model.EnumModel;

public class RechargeInfo extends EnumModel<RechargeInfo.RechargeField> {

    public enum RechargeField {
        channel, //渠道
        charge, //充值信息
    }
}
