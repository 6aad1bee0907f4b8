package com.zenbevio.secure.model;

/** The order as shown to the payer; payType "1","6","7" = the payer (acctName, idNo) is preset. */
public class OrderDetail {
    public String acctName = "", idLockFlag = "", payType = "", idNo = "", cardType = "", repaymentPlan = "";
    public String payeeName = "", payeeNo = "", amount = "", merchantName = "", cardNo = "", payMode = "", goodsName = "";
}
