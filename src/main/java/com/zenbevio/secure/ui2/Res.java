package com.zenbevio.secure.ui2;

/**
 * 资源常量: the SDK builds its views in code, so ids, texts and sizes live here.
 * A view id that a layout sets under one name and a page reads under another has one value.
 */
public final class Res {

    public static final class FormId {
        public static final int lockIndicator = 1001, lockPatternView = 1002, lockHintTop = 1003, lockHintBottom = 1004;
        public static final int verifyHintMessage = 1005, verifyCodeInput = 1006, btnSubmit = 1007;
        public static final int smsCodeInput = 1008, btnSendCode = 1009, surplusText = 1010;
        public static final int bankName = 1011, cardTailNumber = 1012, bankStatus = 1013;
        public static final int cardInfoForm = 1014, subscribeInfo = 1015, surplusQuota = 1016, phoneLayout = 1017,
                phoneInput = 1018, submitLayout = 1019;
    }

    public static final class Id {
        // shared with the layouts' FormId names
        public static final int lockIndicator = FormId.lockIndicator, patternView = FormId.lockPatternView,
                patternHint = FormId.lockHintTop, idCardLink = FormId.lockHintBottom;
        public static final int idHint = FormId.verifyHintMessage, idInput = FormId.verifyCodeInput,
                confirmButton = FormId.btnSubmit;
        public static final int smsCodeInput = FormId.smsCodeInput, resendButton = FormId.btnSendCode,
                smsTip = FormId.surplusText;
        public static final int cardBankName = FormId.bankName, cardNo = FormId.cardTailNumber, cardTip = FormId.bankStatus;
        // SummaryItemView / PayFormLayout and their readers
        public static final int titleText = 1101, goodsInfoText = titleText, infoRow = 1102, cardSummary = infoRow,
                infoRowText = 1103, cardNameText = infoRowText;
        public static final int headerTitle = 1104, cardTipText = 1105, acctNameEdit = 1106, idEdit = 1107, cvnEdit = 1108,
                expiryText = 1109, acctNameRow = 1110, idRow = 1111, expiryRow = 1112, cvnRow = 1113;
        public static final int bankGroup = 1114, bankList = 1115, primaryRadio = 1116, secondaryRadio = 1117, optionList = 1118;
        public static final int monthText = 1119, yearText = 1120, monthPrev = 1121, monthNext = 1122, yearPrev = 1123,
                yearNext = 1124, itemName = 1125, itemStatus = 1126, itemCheck = 1127;
        public static final int bindInfo = 1128, inputField = 1129, hintText = 1130, submitButton = 1131, buttonGroup = 1132,
                leftButton = 1133, rightButton = 1134, inputEdit = 1135, extraText = 1136, tipText = 1137,
                actionButtonBar = 1138, nextButton = 1139, backButton = 1140;
        public static final int resultTitle = 1141, resultHint = 1142, payAgainButton = 1143, payBackButton = 1144,
                supportRow = 1145, supportIcon = 1146, webView = 1147, loadingText = 1148;
        // KeyboardView, the new-card form
        public static final int KEYBOARD_LAYOUT = 1201, BANK_INFO_ROW = 1202, BANK_HINT_ROW = 1203, NAME_ROW = 1204,
                EXPIRY_ROW = 1205, CVV2_ROW = 1206, ID_NO_ROW = 1207, MOBILE_ROW = 1208, HINT_ROW = 1209,
                FIELD_CONTAINER = 1210, EXTRA_CONTAINER = 1211, TIP_CONTAINER = 1212, REPAY_CONTAINER = 1213,
                OWNER_TEXT = 1214, AMOUNT_TEXT = 1215, PROTOCOL_TEXT = 1216, EXTRA_TEXT = 1217, REPAY_OWNER_TEXT = 1218,
                REPAY_AMOUNT_TEXT = 1219, REPAYMENT_TEXT = 1220, EXPLAIN_TEXT = 1221, EXPIRY_TEXT = 1222,
                BANK_NAME_TEXT = 1223, BANK_HINT_TEXT = 1224, TYPE_TITLE_TEXT = 1225, BANK_CARD_TYPE_TEXT = 1226,
                HELP_TEXT = 1227, CREDIT_HINT_TEXT = 1228, SUB_TITLE_TEXT = 1229, EXPLAIN_ICON = 1230, NAME_HELP_ICON = 1231,
                ID_NO_HELP_ICON = 1232, MOBILE_HELP_ICON = 1233, CLOSE_ICON = 1234, CREDIT_TIME_ICON = 1235, CREDIT_CVV_ICON = 1236,
                CARD_NO_EDIT = 1237, NAME_EDIT = 1238, ID_NO_EDIT = 1239, CVV2_EDIT = 1240, MOBILE_EDIT = 1241,
                AUTH_CODE_EDIT = 1242, PAY_BUTTON = 1243, SEND_BUTTON = 1244;
    }

    public static final class Strings {
        public static final String AMOUNT_SUFFIX = "元", BANK_HINT_DEFAULT = "请选择银行", BANK_NOT_FOUND = "暂不支持该银行卡",
                CARD_TYPE_SUPPORT_FORMAT = "支持%s 查看支持的银行", CREDIT_CARD = "信用卡", DEBIT_CARD = "借记卡",
                CREDIT_CVV_MESSAGE = "CVV2是卡背面签名栏后三位数字，如有疑问请致电%s", CREDIT_CVV_TITLE = "CVV2说明",
                CREDIT_HINT = "请选择有效期", CREDIT_TIME_MESSAGE = "有效期在卡正面，格式为月/年，如有疑问请致电%s",
                CREDIT_TIME_TITLE = "有效期说明", EXPIRY_DATE_FORMAT = "%s/%s年", HELP_MESSAGE = "如有疑问请致电客服%s",
                HELP_TITLE = "帮助", INVALID_CARD_NO = "请输入正确的银行卡号", INVALID_CVV2 = "请输入正确的CVV2",
                INVALID_ID_NO = "请输入正确的身份证号", INVALID_MOBILE = "请输入正确的手机号", INVALID_NAME = "请输入正确的持卡人姓名",
                PAYEE_AMOUNT_PREFIX = "付款金额：", PHONE_DIALOG_NEGATIVE = "取消", PHONE_DIALOG_POSITIVE = "修改手机号",
                PHONE_DIALOG_TITLE = "手机号确认", PROTOCOL = "同意《用户服务协议》", PROTOCOL_PRESET = "同意《快捷支付服务协议》",
                REPAYMENT_EQUAL_FORMAT = "每期%s元，共%d期", REPAYMENT_PREFIX = "还款计划：", REPAYMENT_VARIED_FORMAT = "共%d期，首期%s元",
                REPAY_EXPLAIN = "还款说明", REPAY_OWNER_PREFIX = "收款方：", SUBMIT_PROGRESS = "正在提交...",
                TITLE_PAY_DEFAULT = "银行卡支付", TITLE_PAY_TYPE_1 = "实名支付", TITLE_PAY_TYPE_2 = "快捷支付",
                TITLE_PAY_TYPE_3 = "信用卡支付", TITLE_PAY_TYPE_6 = "分期还款", TITLE_PAY_TYPE_7 = "代付";
        public static final String cardTailFormat = "尾号%s", cardTip = "暂不可用", orderCardTip = "订单指定卡",
                otherGroupTitle = "借记卡", typeOneGroupTitle = "信用卡", cardNameFormat = "%s %s（尾号%s）",
                creditCard = CREDIT_CARD, debitCard = DEBIT_CARD, payLabel = "立即支付", payRequest = "正在支付...",
                addCardLabel = "添加银行卡", cancelLabel = "取消", changeCardLabel = "更换银行卡", confirm = "确定",
                dialogConfirm = confirm, cancel = cancelLabel, cardInfoRequest = SUBMIT_PROGRESS, cardTipFormat = "请补充%s的信息",
                emptyCvnTip = "请输入CVV2", emptyIdTip = "请输入证件号", emptyAcctNameTip = "请输入持卡人姓名",
                expiryFormat = EXPIRY_DATE_FORMAT, prepaySupplementTitle = "预授权补充信息", supplementTitle = "补充银行卡信息",
                countdownFormat = "%d秒后重发", sendCodeText = "获取", resendLabel = "重新获取", alertTitle = "提示",
                codeVerifyMessage = "正在验证...", cardHintFormat = "请输入%s%s（%s）持卡人身份证号的后%s位",
                creditCardLabel = CREDIT_CARD, debitCardLabel = DEBIT_CARD, inputHint = "请输入短信验证码",
                leftButtonText = "获取验证码", submit = "确认支付", nextText = "下一步", submitText = submit,
                patternDrawHint = "请绘制支付手势", patternMismatch = "两次绘制的手势不一致，请重新绘制",
                patternRepeatHint = "请再次绘制支付手势", patternSetTitle = "设置支付手势", patternSubmitMessage = "正在保存...",
                patternTooShort = "至少连接4个点，请重新绘制", patternVerifyHint = "请绘制支付手势",
                patternVerifyMessage = codeVerifyMessage, patternSaved = "支付手势设置成功", payAgain = "重新支付",
                payFailedText = "支付失败", supportButtonText = "联系客服", smsTipFormat = "验证码已发送至%s",
                phoneUpdated = "手机号修改成功", datePickerTitle = "选择有效期", monthFormat = "%02d月";
    }

    public static final class FormStrings {
        public static final String btnNext = Strings.nextText, hintPhone = "请输入银行预留手机号", hintSmsCode = "短信验证码",
                labelPhone = "手机号", labelSmsCode = "验证码", titleCardInfo = "修改预留手机号",
                lockHintTop = Strings.patternVerifyHint, lockHintBottom = "忘记手势？", btnSendCode = Strings.sendCodeText,
                hintSixDigitCode = "请输入6位短信验证码", btnConfirm = Strings.confirm, hintVerifyCode = "身份证号后4位",
                labelVerifyCode = "身份证号";
    }

    /** Sizes in dp (text sizes pass through dip2px as the layouts do). */
    public static final class Dimen {
        public static final int buttonTextSize = 6, contentMargin = 16, hintMarginTop = 8, hintTextSize = 5, inputHeight = 44,
                smallButtonHeight = 40, smallButtonWidth = 120, buttonHeight = 44, buttonWidth = 240, actionButtonHeight = 44,
                actionButtonWidth = 120, tipMarginTop = 8, tipTextSize = 5, marginHorizontal = 16, resultTextSize = 7,
                normalTextSize = 6, itemSpacing = 10, contentPaddingHorizontal = 16, rowHeight = 48;
    }

    public static final class FormDimen {
        public static final int headerMarginTop = 12, itemHeight = 48, labelWidth = 90, marginHorizontal = 16, marginTop = 12,
                paddingSmall = 8, textSizeButton = 7, textSizeNormal = 6, textSizeSmall = 5;
    }

    public static final class FormColor {
        public static final String textColor = "#333333";
    }
}
