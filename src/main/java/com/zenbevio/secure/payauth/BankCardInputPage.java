/*
 * Collects and checks bank card details for a payment and starts the submit tasks. A card number
 * of ten or more digits triggers a bank query on its first ten digits. A found BankItem goes to
 * showBankItem, whose field-flag string picks the optional rows, while preset order data fills the
 * name and ID in masked form. validateInputs gates paying, and buildCard builds a BankCard from
 * the visible rows, swapping masked text back to the saved originals. Focus changes gather
 * per-field keystroke timings, which buildRecords packs into JSON for the pay task. onCreate loads
 * the session before bindViews, and bindListeners must run before any keystroke is recorded.
 */
package com.zenbevio.secure.payauth;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.util.BankRules;
import com.zenbevio.secure.util.SessionFactory;
import com.zenbevio.secure.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page hosted by the activity field; it is the click listener for most of its buttons and icons
 * and the focus listener for the five text fields registered in bindListeners.
 */
public class BankCardInputPage extends BasePage implements View.OnClickListener, View.OnFocusChangeListener {

    /** The card no edit. */
    EditText cardNoEdit;

    /** The name edit. */
    EditText nameEdit;

    /** The id no edit. */
    EditText idNoEdit;

    /**
     * Holds the expiry as formatted text that showDatePicker and buildCard parse by position: the
     * month must be the first two characters and the four-digit year must end one character before
     * the end.
     */
    TextView expiryText;
    /** The cvv2 edit. */
    EditText cvv2Edit;

    /** The mobile edit. */
    EditText mobileEdit;

    /** The auth code edit. */

    com.zenbevio.secure.widget.CardNoEditText authCodeEdit;

    /**
     * Clicking it opens the protocol screen; updateTitleByType colours its text from index 2
     * onward.
     */
    private TextView protocolText;

    /**
     * Shown with a coloured explanation for pay type 6 with a repayment plan; clicking it opens a
     * fresh ExplainPopup.
     */
    private TextView explainText;

    /**
     * Emptied and hidden by both clear methods and always re-added last to fieldContainer by
     * hideOptionalRows.
     */
    TextView extraText;

    /**
     * Filled with bank name plus card type when showBankName is called with position 1.
     */
    private TextView bankNameText;

    /**
     * Takes bank name plus card type for position 2 and is reset to the default hint on clear;
     * clicking it opens the bank picker.
     */
    private TextView bankHintText;

    /**
     * Holds the optional rows; hideOptionalRows rebuilds their default order and applyFieldFlags
     * moves newly shown rows to the end.
     */
    private LinearLayout fieldContainer;

    private LinearLayout extraContainer;

    /**
     * Hidden for pay type 6 with a repayment plan, where repayContainer is shown instead.
     */
    private LinearLayout tipContainer;

    private LinearLayout repayContainer;

    /**
     * Made visible by showHelpIcons; the name and ID help icons open a help dialog with the
     * service hotline.
     */
    private ImageView nameHelpIcon;

    private ImageView idNoHelpIcon;

    private ImageView mobileHelpIcon;

    /**
     * Made visible by showHelpIcons; clicking it opens the PayIntro screen with the selected bank.
     */
    private ImageView explainIcon;

    private TextView helpText;

    /**
     * Enabled or disabled by refreshNextButton; clicking it runs submitPay.
     */
    Button payButton;

    /**
     * Enabled only by refreshSubmitState when all inputs validate and an SMS code is typed;
     * clicking it runs submitWithoutCard.
     */
    private Button sendButton;

    /**
     * Clicking it opens the same bank picker as bankHintText.
     */
    private ImageView closeIcon;

    private TextView subTitleText;

    /**
     * Receives a per-pay-type title in updateTitleByType.
     */
    private TextView typeTitleText;
    private TextView bankCardTypeText;
    View bankInfoRow;
    View bankHintRow;
    private View nameRow;
    View expiryRow;

    View cvv2Row;
    private View idNoRow;
    private View mobileRow;
    /**
     * Visible only for pay type 3; clicking it offers ten years to choose from.
     */
    private View hintRow;
    private TextView ownerText;
    private TextView amountText;
    private TextView repayOwnerText;
    private TextView repayAmountText;
    private TextView repaymentText;
    TextView creditHintText;
    private ImageView creditTimeIcon;
    private ImageView creditCvvIcon;
    private com.zenbevio.secure.ui2.KeyboardView keyboardView;

    /**
     * Ticks each second while the page takes input (paused while a payment is sent); paying is open while it runs.
     */
    com.zenbevio.secure.widget.CountdownTimer countdown = null;

    /**
     * The calendar.
     */
    final Calendar calendar = Calendar.getInstance();


    /**
     * The support bank list.
     */
    List bankList = null;

    /**
     * The loading dialog.
     */
    com.zenbevio.secure.widget.dialog.PayStepPanel loadingDialog = null;

    /**
     * The bank unknown.
     */
    boolean bankUnknown = false;
    /**
     * Unmasked holder name from the order; the name field shows its masked form, and
     * validateInputs and buildCard use this value whenever the field text still equals that mask.
     */
    private String savedAcctName = "";
    /**
     * Unmasked ID number from the order; compared against the field through its mask, ignoring
     * case, so an unchanged masked ID is sent as the original.
     */
    private String savedIdNo = "";

    /**
     * the bankSelectMode:0-by editText,1-by banklist.
     */
    String bankSelectMode = "0";

    /**
     * The bind support query.
     */
    com.zenbevio.secure.task.BankQuery bankQuery = null;

    /**
     * The last queried bin.
     */
    String lastQueriedBin = "";

    /**
     * The tip dialog.
     */
    com.zenbevio.secure.widget.dialog.CardInputPanel tipDialog = null;

    /**
     * The channel type.
     */
    String channelType = "0";

    /**
     * 说明依赖POPUP
     */
    private com.zenbevio.secure.widget.dialog.ExplainPopup explainDialog = null;

    /**
     * The selected bank.
     */
    BankItem selectedBank;

    /**
     * Card settings from the session: field-flag map, debit and credit bank lists, token and
     * service hotline.
     */
    com.zenbevio.secure.model.CardConfig cardConfig;

    /**
     * Order details from the session; a non-empty cardNo here overrides the card number field
     * everywhere it is read.
     */
    com.zenbevio.secure.model.OrderDetail orderInfo;

    /**
     * The card length.
     */
    String cardLength;

    /**
     * The dialog for prompt message.
     */
    com.zenbevio.secure.widget.dialog.BankPickerDialog messageDialog;

    /**
     * The dialog.
     */
    private Dialog dateDialog;

    /**
     * The picker dialog.
     */
    com.zenbevio.secure.widget.dialog.CardInputDialog pickerDialog;

    /**
     * The selectable banks.
     */
    List selectableBanks = null;

    /**
     * 记录键盘按键
     */
    private List keystrokeRecords = null;

    /**
     * 每区域键盘按键信息
     */
    private StringBuilder keystrokeBuffer = null;
    /**
     * 修改每区域焦点时间
     */
    long lastFocusTime = 0;
    /**
     * 只用于标志点击&不存储到数据中
     */
    private boolean skipSeparator = false;

    /**
     * 标识信息是否已自动回填
     */
    boolean autoFilled = false;

    /**
     * 上传保存的JSON
     */
    private JSONObject recordsJson = null;

    /**
     * 标识：是否启动页面.
     */
    boolean launchingActivity = false;

    /**
     * 标识：是否输入卡号.
     */
    boolean cardNoFocused = false;

    /**
     * Session resolved in onCreate and handed to every task this page starts.
     */
    private PayOrder paySession;
    /**
     * The prompt hint handler
     */
    Handler uiHandler = new UiHandler(this);

    /**
     * Refreshes the pay button on each tick of the countdown.
     */
    com.zenbevio.secure.widget.CountdownTimer.CountdownCallback countdownListener = new SecureKeyboardListener(this);

    /**
     * Show bank item.
     *
     * @param bankItem  the bank item
     * @param type 1 for the bank name row, 2 for the bank hint.
     */
    void showBankItem(BankItem bankItem, int type) {
        // The selection is stored first so later reads in buildCard and hasFieldFlag see this
        // bank.
        this.selectedBank = bankItem;
        // Coming from list mode, the rows are reset to their default order and hidden before the
        // new flags apply.
        if (this.bankSelectMode.equals("1")) {
            this.hideOptionalRows();
            this.bankSelectMode = "0";
        }
        // The SMS code belonged to the previous bank, so it is cleared.
        this.authCodeEdit.setText("");

        this.showBankName(bankItem, type);

        this.fieldContainer.setVisibility(View.VISIBLE);
        this.extraContainer.setVisibility(View.VISIBLE);

        // Positions read from the flag string: index 1 for name, index 5 for CVV2, index 6 for
        // expiry; a null or too short string hides that row. Example: "0100011" shows name, CVV2
        // and expiry.
        String flag = com.zenbevio.secure.util.BankRules.getFieldFlags(this.cardConfig, bankItem);
        // The name row also shows when the order carries an account name, whatever the flag says.
        if ((flag != null && flag.length() >= 2 && '1' == flag.charAt(1)) //
                || !com.zenbevio.secure.util.ViewUtils.isEmpty(orderInfo.acctName)) {
            this.nameRow.setVisibility(View.VISIBLE);
        } else {
            this.nameRow.setVisibility(View.GONE);
        }
        if ((flag != null && flag.length() >= 6 && '1' == flag.charAt(5))) {
            this.cvv2Row.setVisibility(View.VISIBLE);
        } else {
            this.cvv2Row.setVisibility(View.GONE);
        }
        if (flag != null && flag.length() >= 7 && '1' == flag.charAt(6)) {
            this.expiryRow.setVisibility(View.VISIBLE);
        } else {
            this.expiryRow.setVisibility(View.GONE);
        }
        // Both branches fill the masked name (only if its row is visible) and the masked ID and
        // set autoFilled; only the first branch, for idLockFlag "1" or pay types 1, 6 and 7, also
        // locks those fields.
        if (orderInfo != null) {
            if (orderInfo.idLockFlag.equals("1")//添加身份证
                    || orderInfo.payType.equals("1") || orderInfo.payType.equals("6") || orderInfo.payType.equals("7")) {
                if (this.nameRow.getVisibility() == View.VISIBLE) {
                    this.savedAcctName = orderInfo.acctName;
                    this.autoFilled = true;
                    this.nameEdit.setText(com.zenbevio.secure.util.ViewUtils.maskName(this.savedAcctName));
                }
                this.savedIdNo = orderInfo.idNo;
                this.autoFilled = true;
                this.idNoEdit.setText(com.zenbevio.secure.util.ViewUtils.maskIdNo(this.savedIdNo));
                // 预置的持卡人与证件号不可修改
                this.nameRow.setOnKeyListener(null);
                // Dropping the key listeners and focusability keeps the preset values from being
                // edited.
                this.nameRow.setFocusable(false);
                this.nameEdit.setOnKeyListener(null);
                this.nameEdit.setFocusable(false);
                this.idNoEdit.setOnKeyListener(null);
                this.idNoEdit.setFocusable(false);
            } else {
                if (this.nameRow.getVisibility() == View.VISIBLE) {
                    this.savedAcctName = orderInfo.acctName;
                    this.autoFilled = true;
                    this.nameEdit.setText(com.zenbevio.secure.util.ViewUtils.maskName(this.savedAcctName));
                }
                this.savedIdNo = orderInfo.idNo;
                this.autoFilled = true;
                this.idNoEdit.setText(com.zenbevio.secure.util.ViewUtils.maskIdNo(this.savedIdNo));
            }
        }

        // Queues message 1 on uiHandler, so its handling runs after this method returns.
        this.uiHandler.obtainMessage(1).sendToTarget();
    }

    /**
     * Apply the new field into the view.
     *
     * @param flagRelay true, to focus the first added field.
     * @param flags the binary field flags.
     */
    private void applyFieldFlags(boolean flagRelay, String flags) {
        // An empty flag string leaves the rows as they are.
        if (com.zenbevio.secure.util.ViewUtils.isEmpty(flags)) {
            return;
        }
        View focusField = null;
        // Flags are a binary string, so non-binary characters throw NumberFormatException.
        // Example: "1000110" parses to 70 = 64 + 4 + 2, which adds the name, CVV2 and expiry rows
        // if they are gone.
        int flagCode = Integer.parseInt(flags, 2);
        // 添加持卡人,使持卡人在证件号前面
        if (((flagCode & 64) != 0) && this.nameRow.getVisibility() == View.GONE) {
            // Removing and re-adding moves the row to the end of the container, so newly shown
            // rows appear in the order this method adds them.
            this.fieldContainer.removeView(this.nameRow);
            this.fieldContainer.addView(this.nameRow);
            this.nameRow.setVisibility(View.VISIBLE);
            // focusField keeps the first row added; the expiry branch never sets it, so only a new
            // name edit or CVV2 row can receive focus.
            focusField = null == focusField ? this.nameEdit : focusField;
        }

        if (((flagCode & 4) != 0) && this.cvv2Row.getVisibility() == View.GONE) {
            this.fieldContainer.removeView(this.cvv2Row);
            this.fieldContainer.addView(this.cvv2Row);
            this.cvv2Row.setVisibility(View.VISIBLE);
            focusField = null == focusField ? this.cvv2Row : focusField;
        }
        if (((flagCode & 2) != 0) && this.expiryRow.getVisibility() == View.GONE) {
            this.fieldContainer.removeView(this.expiryRow);
            this.fieldContainer.addView(this.expiryRow);
            this.expiryRow.setVisibility(View.VISIBLE);
        }
        if (null != focusField && flagRelay) {
            focusField.requestFocus();
        }
    }

    /**
     * 请求焦点.
     */
    private void focusView(View view) {
        // Setting both focusable flags first lets requestFocus succeed in touch mode too.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Show bank name.
     *
     * @param bankItem  the bank item.
     * @param position  the position.
     */
    private void showBankName(BankItem bankItem, int position) {
        // Position 1 makes the bank info row visible and fills it; position 2 only rewrites the
        // hint text. Card type "1" reads as credit, anything else as debit.
        if (position == 1) {
            this.bankInfoRow.setVisibility(View.VISIBLE);

            String cardType = bankItem.cardType.equals("1")//
                    ? com.zenbevio.secure.ui2.Res.Strings.CREDIT_CARD : com.zenbevio.secure.ui2.Res.Strings.DEBIT_CARD;
            this.bankNameText.setText(bankItem.bankName + "  " + cardType);
        } else if (position == 2) {
            String cardType = bankItem.cardType.equals("1")//
                    ? com.zenbevio.secure.ui2.Res.Strings.CREDIT_CARD : com.zenbevio.secure.ui2.Res.Strings.DEBIT_CARD;
            this.bankHintText.setText(bankItem.bankName + "  " + cardType);
        }
    }

    /**
     * Load bank info.
     *
     * @param bankCode the bank code.
     */
    private void loadBankInfo(String bankCode) {
        // The bank code goes in through the constructor; the task starts with an empty argument
        // array.
        com.zenbevio.secure.task.AsyncRequest task = new BankCodeQuery(this, activity, null, paySession, bankCode, true);
        if (null != task) {
            task.start(new String[0]);
        }
    }

    /**
     * 显示确认手机号对话框.
     * <p>
     *
     * @param title the title
     */
    private void showConfirmDialog(String title) {
        // Any previous message dialog is closed first, so messageDialog refers to only one open
        // dialog.
        com.zenbevio.secure.util.ViewUtils.dismissDialog(this.messageDialog);
        String inputMobile = mobileEdit.getText().toString().replace(" ", "");
        // The positive label goes with CardPhoneListener and the negative with AuthFailListener.
        this.messageDialog = com.zenbevio.secure.widget.dialog.DialogBuilder.showAlertWithLabels(this.activity, title, //
                new CardPhoneListener(this), com.zenbevio.secure.ui2.Res.Strings.PHONE_DIALOG_POSITIVE, //
                new AuthFailListener(this), com.zenbevio.secure.ui2.Res.Strings.PHONE_DIALOG_NEGATIVE);
        this.messageDialog.setTitleText(com.zenbevio.secure.ui2.Res.Strings.PHONE_DIALOG_TITLE);
    }

    /**
     * Whether the flag at the bit is set for the selected bank.
     * <p>
     *
     * @param bit the bit.
     *
     * @return true, if successful
     */
    private boolean hasFieldFlag(int bit) {
        // Looks up the entry keyed by bankCode followed by cardType of the selected bank. Returns
        // false when the map is null, the key is missing or the entry is shorter than seven
        // characters, so bit should be 0 to 6.
        boolean flag = false;
        if (null == this.cardConfig.fieldFlagMap) {
            return flag;
        } else {

            String cvvFlag = this.cardConfig.fieldFlagMap //
                    .get(this.selectedBank.bankCode + this.selectedBank.cardType);

            if ((null != cvvFlag && cvvFlag.length() >= 7 && (cvvFlag.charAt(bit) == '1'))) {
                flag = true;
            } else {
                flag = false;
            }
            return flag;
        }
    }

    /**
     * 显示帮助图标与连接.
     * <p>
     *
     * @param helpFlag the help flag.
     */
    final void showHelpIcons(String helpFlag) {
        // 弹出帮助提示
        if (com.zenbevio.secure.util.ViewUtils.isEmpty(helpFlag)) {
            return;
        }
        // When non-empty, helpFlag needs at least five characters: index 0 is explain, 1 is name,
        // 3 is ID and 4 is mobile. Index 2 is not read, and the help text shows for any non-empty
        // flag.
        Drawable hintIcon = com.zenbevio.secure.util.ViewUtils.getDrawable(this.activity, "ll_help_hint");
        if (helpFlag.charAt(0) == '1') {
            this.explainIcon.setVisibility(View.VISIBLE);
            this.explainIcon.setImageDrawable(hintIcon);
        }
        if (helpFlag.charAt(1) == '1') {
            this.nameHelpIcon.setVisibility(View.VISIBLE);
            this.nameHelpIcon.setImageDrawable(hintIcon);
        }
        if (helpFlag.charAt(3) == '1') {
            this.idNoHelpIcon.setVisibility(View.VISIBLE);
            this.idNoHelpIcon.setImageDrawable(hintIcon);
        }
        if (helpFlag.charAt(4) == '1') {
            this.mobileHelpIcon.setVisibility(View.VISIBLE);
            this.mobileHelpIcon.setImageDrawable(hintIcon);
            this.mobileHelpIcon.setOnClickListener(this);
        }
        helpText.setVisibility(View.VISIBLE);
    }

    /**
     * 记录指定区域的键盘点击事件.
     *
     * @param sensor 点击区域
     */
    final void recordKeystroke(String sensor) {
        // Entries take the form sensor|elapsed joined by "&", and the first entry after a focus
        // gain has no separator. Elapsed is measured from the focus time, not from the previous
        // key. Example: keys 5 and 3 pressed 120 ms and 300 ms after focus give "5|120&3|300".
        if (this.skipSeparator) {
            this.skipSeparator = false;
        } else {
            this.keystrokeBuffer.append("&");
        }
        this.keystrokeBuffer.append(sensor);//用点击处表示键盘点击
        this.keystrokeBuffer.append("|");
        this.keystrokeBuffer.append(System.currentTimeMillis() - this.lastFocusTime);
    }

    /**
     * 增加到记录数据集中.
     * <p>
     * 记录区域名称与按键轨迹,并重置每区域缓存
     * </p>
     *
     * @param fieldName 区域名称
     */
    private void recordField(String fieldName) {
        // Each record pairs the field name with its trail, with spaces removed.
        Map map = new HashMap();
        map.put("input", fieldName);
        map.put("fk_data", this.keystrokeBuffer.toString().replace(" ", ""));
        this.keystrokeRecords.add(map);
        // The buffer is emptied so the next field's trail starts fresh.
        this.keystrokeBuffer.setLength(0);
    }

    /**
     * Bind the view.
     */
    private void bindViews() {
        // Needs orderInfo already set, since the card-type text and updateTitleByType read it.
        this.keyboardView = (com.zenbevio.secure.ui2.KeyboardView) findViewById(com.zenbevio.secure.ui2.Res.Id.KEYBOARD_LAYOUT);
        this.bankInfoRow = findViewById(com.zenbevio.secure.ui2.Res.Id.BANK_INFO_ROW);
        this.bankHintRow = findViewById(com.zenbevio.secure.ui2.Res.Id.BANK_HINT_ROW);
        this.fieldContainer = (LinearLayout) findViewById(com.zenbevio.secure.ui2.Res.Id.FIELD_CONTAINER);
        this.extraContainer = (LinearLayout) findViewById(com.zenbevio.secure.ui2.Res.Id.EXTRA_CONTAINER);
        this.tipContainer = (LinearLayout) findViewById(com.zenbevio.secure.ui2.Res.Id.TIP_CONTAINER);
        this.repayContainer = (LinearLayout) findViewById(com.zenbevio.secure.ui2.Res.Id.REPAY_CONTAINER);

        this.nameRow = findViewById(com.zenbevio.secure.ui2.Res.Id.NAME_ROW);
        this.expiryRow = findViewById(com.zenbevio.secure.ui2.Res.Id.EXPIRY_ROW);
        this.cvv2Row = findViewById(com.zenbevio.secure.ui2.Res.Id.CVV2_ROW);
        this.idNoRow = findViewById(com.zenbevio.secure.ui2.Res.Id.ID_NO_ROW);
        this.mobileRow = findViewById(com.zenbevio.secure.ui2.Res.Id.MOBILE_ROW);

        this.ownerText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.OWNER_TEXT);
        this.amountText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.AMOUNT_TEXT);
        this.protocolText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.PROTOCOL_TEXT);
        this.extraText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.EXTRA_TEXT);

        this.repayOwnerText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.REPAY_OWNER_TEXT);
        this.repayAmountText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.REPAY_AMOUNT_TEXT);
        this.repaymentText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.REPAYMENT_TEXT);
        this.explainText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.EXPLAIN_TEXT);

        this.expiryText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.EXPIRY_TEXT);

        // Calendar months are zero-based, so one is added and single digits are zero-padded; March
        // gives 2, then 3, then "03".
        int year = this.calendar.get(Calendar.YEAR);
        int month = this.calendar.get(Calendar.MONTH) + 1;
        String sMonth = "";
        if (month < 10) {
            sMonth += "0" + month;
        } else {
            sMonth += month;
        }
        String sYear = "";
        sYear += year;
        // The current month and year become the default expiry that showDatePicker and buildCard
        // later parse back.
        String sDate = String.format(Locale.getDefault(), com.zenbevio.secure.ui2.Res.Strings.EXPIRY_DATE_FORMAT, sMonth, sYear);
        this.expiryText.setText(sDate);

        this.bankNameText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.BANK_NAME_TEXT);
        this.bankHintText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.BANK_HINT_TEXT);
        this.explainIcon = (ImageView) findViewById(com.zenbevio.secure.ui2.Res.Id.EXPLAIN_ICON);
        this.nameHelpIcon = (ImageView) findViewById(com.zenbevio.secure.ui2.Res.Id.NAME_HELP_ICON);
        this.idNoHelpIcon = (ImageView) findViewById(com.zenbevio.secure.ui2.Res.Id.ID_NO_HELP_ICON);
        this.mobileHelpIcon = (ImageView) findViewById(com.zenbevio.secure.ui2.Res.Id.MOBILE_HELP_ICON);
        this.cardNoEdit = (EditText) findViewById(com.zenbevio.secure.ui2.Res.Id.CARD_NO_EDIT);
        this.nameEdit = (EditText) findViewById(com.zenbevio.secure.ui2.Res.Id.NAME_EDIT);
        this.idNoEdit = (EditText) findViewById(com.zenbevio.secure.ui2.Res.Id.ID_NO_EDIT);
        this.cvv2Edit = (EditText) findViewById(com.zenbevio.secure.ui2.Res.Id.CVV2_EDIT);
        this.mobileEdit = (EditText) findViewById(com.zenbevio.secure.ui2.Res.Id.MOBILE_EDIT);

        this.authCodeEdit = (com.zenbevio.secure.widget.CardNoEditText) findViewById(com.zenbevio.secure.ui2.Res.Id.AUTH_CODE_EDIT);
        this.payButton = (Button) findViewById(com.zenbevio.secure.ui2.Res.Id.PAY_BUTTON);
        this.sendButton = (Button) findViewById(com.zenbevio.secure.ui2.Res.Id.SEND_BUTTON);
        this.closeIcon = (ImageView) findViewById(com.zenbevio.secure.ui2.Res.Id.CLOSE_ICON);
        this.typeTitleText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.TYPE_TITLE_TEXT);
        this.bankCardTypeText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.BANK_CARD_TYPE_TEXT);
        this.bankCardTypeText.setText(String.format(Locale.getDefault(), com.zenbevio.secure.ui2.Res.Strings.CARD_TYPE_SUPPORT_FORMAT, //
                BankRules.getCardTypeName(this.activity, this.orderInfo.cardType)));
        this.helpText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.HELP_TEXT);
        this.hintRow = findViewById(com.zenbevio.secure.ui2.Res.Id.HINT_ROW);
        this.creditHintText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.CREDIT_HINT_TEXT);
        this.subTitleText = (TextView) findViewById(com.zenbevio.secure.ui2.Res.Id.SUB_TITLE_TEXT);
        this.creditTimeIcon = (ImageView) findViewById(com.zenbevio.secure.ui2.Res.Id.CREDIT_TIME_ICON);
        this.creditCvvIcon = (ImageView) findViewById(com.zenbevio.secure.ui2.Res.Id.CREDIT_CVV_ICON);
        // Called last because it uses hintRow, subTitleText, tipContainer and the other views
        // bound above.
        this.updateTitleByType();
    }

    /**
     * Update title by type.
     */
    private void updateTitleByType() {
        // Each pay type picks a title and hint-row visibility; only type 3 shows the hint row.
        if (this.orderInfo.payType.equals("1")) {
            this.typeTitleText.setText(com.zenbevio.secure.ui2.Res.Strings.TITLE_PAY_TYPE_1);
            this.hintRow.setVisibility(View.GONE);
        } else if (this.orderInfo.payType.equals("6")) {
            this.typeTitleText.setText(com.zenbevio.secure.ui2.Res.Strings.TITLE_PAY_TYPE_6);
            // For type 6 with a repayment plan, the tip area is swapped for the repayment area and
            // the explanation text is coloured in full.
            if(!TextUtils.isEmpty(this.orderInfo.repaymentPlan)){
            	this.hintRow.setVisibility(View.GONE);
                this.tipContainer.setVisibility(View.GONE);
                this.repayContainer.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString(com.zenbevio.secure.ui2.Res.Strings.REPAY_EXPLAIN);
                ss.setSpan(new ForegroundColorSpan(com.zenbevio.secure.util.ViewUtils.getColor
                        (this.activity, "ll_stand_blue_color")), 0, ss.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                this.explainText.setText(ss);
            }
        } else if (this.orderInfo.payType.equals("7")) {
            this.typeTitleText.setText(com.zenbevio.secure.ui2.Res.Strings.TITLE_PAY_TYPE_7);
            this.hintRow.setVisibility(View.GONE);
        } else if (this.orderInfo.payType.equals("2")) {
            this.typeTitleText.setText(com.zenbevio.secure.ui2.Res.Strings.TITLE_PAY_TYPE_2);
            this.hintRow.setVisibility(View.GONE);
        } else if (this.orderInfo.payType.equals("3")) {
            this.typeTitleText.setText(com.zenbevio.secure.ui2.Res.Strings.TITLE_PAY_TYPE_3);
            this.hintRow.setVisibility(View.VISIBLE);
            this.subTitleText.setText(com.zenbevio.secure.ui2.Res.Strings.CREDIT_HINT);
            // Widens the subtitle by 20 in the layout params' units, which for LayoutParams width
            // is pixels.
            this.subTitleText.getLayoutParams().width += 20;
        } else {
            this.typeTitleText.setText(com.zenbevio.secure.ui2.Res.Strings.TITLE_PAY_DEFAULT);
            this.hintRow.setVisibility(View.GONE);
        }
        CharSequence ss;
        // Pay types 1, 6 and 7 get the preset protocol wording, the same set that has preset
        // holder data in showBankItem.
        if (this.orderInfo.payType.equals("1")
                || this.orderInfo.payType.equals("6") || this.orderInfo.payType.equals("7")) {
            ss = new SpannableString(com.zenbevio.secure.ui2.Res.Strings.PROTOCOL_PRESET);
        } else {
            ss = new SpannableString(com.zenbevio.secure.ui2.Res.Strings.PROTOCOL);
        }
        ((SpannableString) ss).setSpan(new ForegroundColorSpan(com.zenbevio.secure.util.ViewUtils.getColor
                (this.activity, "ll_stand_blue_color")), 2, ss.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span starts at index 2, so the first two characters keep the default colour; a text
        // shorter than two characters would make setSpan throw.
        this.protocolText.setText(ss);
    }

    /**
     * 显示基本支付信息.
     * <p>
     */
    private void showOwnerInfo() {
        // Type 7 shows payee name and number, type 6 with a plan fills the repayment views, and
        // every other type shows the merchant and the amount with a suffix.
        if (this.orderInfo == null) {
            return;
        }
        if ("7".equals(this.orderInfo.payType)) {
            String ownerName = this.orderInfo.payeeName + "(" + this.orderInfo.payeeNo + ")";
            ownerText.setText(ownerName);
            amountText.setText(com.zenbevio.secure.ui2.Res.Strings.PAYEE_AMOUNT_PREFIX + this.orderInfo.amount);
        } else if("6".equals(this.orderInfo.payType) && !TextUtils.isEmpty(orderInfo.repaymentPlan)){
            this.repayOwnerText.setText(com.zenbevio.secure.ui2.Res.Strings.REPAY_OWNER_PREFIX + this.orderInfo.merchantName);
            this.repayAmountText.setText(this.orderInfo.amount);
            this.showRepaymentPlan();
        } else {
            ownerText.setText(this.orderInfo.merchantName);
            amountText.setText(this.orderInfo.amount + com.zenbevio.secure.ui2.Res.Strings.AMOUNT_SUFFIX);
        }

    }

    /**
     * 合约还款计划
     */
    private void showRepaymentPlan() {
        // Expects JSON with a "repaymentPlan" array of objects carrying "amount" strings and
        // compares every amount with the first.
        if (this.orderInfo != null) {
            String repayPlan = this.orderInfo.repaymentPlan;
            if (repayPlan != null) {
                try {
                    JSONObject jsonPlan = new JSONObject(repayPlan);
                    JSONArray repaymentPlan = jsonPlan.optJSONArray("repaymentPlan");
                    if (repaymentPlan != null) {
                        String tempAmount = repaymentPlan.getJSONObject(0).optString
                                ("amount", "");
                        // On the first amount that differs, the varied format gets (count, first
                        // amount) and the method returns. Example: "100" then "80" gives 2 and
                        // "100". Amounts are compared as strings, so "100" and "100.00" count as
                        // different.
                        for (int i = 1; i < repaymentPlan.length(); i++) {
                            String amount = repaymentPlan.getJSONObject(i).optString
                                    ("amount", "");
                            if (!tempAmount.equals(amount)) {
                                repaymentText.setText(com
                                        .zenbevio.secure.ui2.Res.Strings.REPAYMENT_PREFIX
                                        + String.format(Locale.getDefault(),com
                                        .zenbevio.secure
                                        .ui2.Res.Strings.REPAYMENT_VARIED_FORMAT, repaymentPlan
                                        .length(), tempAmount));
                                return;
                            }
                        }
                        // All amounts equal: the equal format gets (amount, count), the reverse
                        // argument order. Example: three entries of "100" give "100" and 3.
                        repaymentText.setText(com.zenbevio.secure.ui2.Res.Strings
                                .REPAYMENT_PREFIX + String.format(Locale.getDefault(), com
                                .zenbevio.secure.ui2.Res
                                .Strings.REPAYMENT_EQUAL_FORMAT, tempAmount, repaymentPlan.length()));
                    }
                } catch (JSONException e) {
                    // An empty array also ends here, since getJSONObject(0) throws JSONException,
                    // leaving the text unchanged.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Bind the listener.
     */
    private void bindListeners() {

        // The keystroke list and buffer are created here, so recordKeystroke and recordField
        // depend on this method having run.
        this.keyboardView.setOnkbdStateListener(new KeyboardStateListener(this));

        // 记录按键与焦点位置轨迹
        keystrokeRecords = new ArrayList();
        keystrokeBuffer = new StringBuilder();

        this.cardNoEdit.addTextChangedListener(new CardNoWatcher(this));
        this.cardNoEdit.setOnEditorActionListener(new CardNoEditorActionListener(this));

        // 持卡人输入变更监听
        this.nameEdit.addTextChangedListener(new AcctNameWatcher(this));

        this.idNoEdit.addTextChangedListener(new IdNoWatcher(this));

        // The expiry text gets its own focus listener instead of the page's, so onFocusChange does
        // not record a trail for it.
        this.expiryText.setOnFocusChangeListener(new CardNoFocusListener(this));
        this.expiryText.addTextChangedListener(new ExpiryWatcher(this));

        this.cvv2Edit.addTextChangedListener(new CvvWatcher(this));

        this.mobileEdit.addTextChangedListener(new MobileWatcher(this));

        this.authCodeEdit.addTextChangedListener(new AuthCodeWatcher(this));
        // Limits the SMS code field to numeric input.
        this.authCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.protocolText.setOnClickListener(this);
        this.bankHintText.setOnClickListener(this);
        this.payButton.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        this.expiryText.setOnClickListener(this);
        this.explainIcon.setOnClickListener(this);
        this.nameHelpIcon.setOnClickListener(this);
        this.idNoHelpIcon.setOnClickListener(this);
        this.mobileHelpIcon.setOnClickListener(this);
        this.closeIcon.setOnClickListener(this);
        this.bankCardTypeText.setOnClickListener(this);
        this.helpText.setOnClickListener(this);
        this.hintRow.setOnClickListener(this);
        this.creditTimeIcon.setOnClickListener(this);
        this.creditCvvIcon.setOnClickListener(this);
        this.explainText.setOnClickListener(this);

        // Only these five fields report to onFocusChange; CVV2 is not among them, so no CVV2 trail
        // is recorded here.
        this.cardNoEdit.setOnFocusChangeListener(this);
        this.nameEdit.setOnFocusChangeListener(this);
        this.idNoEdit.setOnFocusChangeListener(this);
        this.mobileEdit.setOnFocusChangeListener(this);
        this.authCodeEdit.setOnFocusChangeListener(this);
    }

    /**
     * On card no is completed.
     * <p>
     */
    final void onCardNoEntered() {
        // A preset order card number takes precedence over the typed one.
        String cardNo = !com.zenbevio.secure.util.ViewUtils.isEmpty(this.orderInfo.cardNo) ? this.orderInfo.cardNo //
                : cardNoEdit.getText().toString().replace(" ", "");
        if (null == cardNo || 0 >= cardNo.length()) {
            return;
        }
        // Searches bankList, filled by the bank query, for the bank matching this card number.
        BankItem bankItem = com.zenbevio.secure.util.BankItems.findByCardNo(this.bankList, cardNo);
        // 按银行卡号查找银行
        if (null != bankItem) {
            this.loadBankInfo(bankItem.bankCode);
            showBankItem(bankItem, 1);
            this.bankHintRow.setVisibility(View.GONE);
            // The bank's card length is kept so validateInputs can require an exact length.
            this.cardLength = bankItem.cardLength;
        } else {
            // With bankUnknown set, a failed lookup does nothing; otherwise a toast is shown. Ten
            // or more digits keep a single-bank summary via the short clear, while fewer digits
            // clear everything.
            if (!this.bankUnknown) {
                Toast.makeText(this.activity, com.zenbevio.secure.ui2.Res.Strings.BANK_NOT_FOUND,//
                        Toast.LENGTH_LONG).show();
                if (10 <= cardNo.length()) {
                    this.showSingleBank();
                    this.clearBankInfoShort();
                } else {
                    this.clearBankInfo();
                }
            }
        }
    }

    /**
     * Clear bank info.
     */
    private void clearBankInfo() {
        // Hides all bank and optional areas, resets the hint and CVV2, and returns to edit mode.
        this.bankInfoRow.setVisibility(View.GONE);
        this.bankHintRow.setVisibility(View.GONE);
        this.nameRow.setVisibility(View.GONE);
        this.fieldContainer.setVisibility(View.GONE);
        this.extraContainer.setVisibility(View.GONE);
        this.bankHintText.setText(com.zenbevio.secure.ui2.Res.Strings.BANK_HINT_DEFAULT);
        this.cvv2Edit.setText("");
        this.extraText.setText("");
        this.extraText.setVisibility(View.GONE);
        this.bankSelectMode = "0";
    }

    /**
     * Same as clearBankInfo except that bankInfoRow keeps its visibility, so a summary from
     * showSingleBank stays on screen.
     */
    private void clearBankInfoShort() {
        this.bankHintRow.setVisibility(View.GONE);
        this.nameRow.setVisibility(View.GONE);
        this.fieldContainer.setVisibility(View.GONE);
        this.extraContainer.setVisibility(View.GONE);
        this.bankHintText.setText(com.zenbevio.secure.ui2.Res.Strings.BANK_HINT_DEFAULT);
        this.cvv2Edit.setText("");
        this.extraText.setText("");
        this.extraText.setVisibility(View.GONE);
        this.bankSelectMode = "0";
    }

    /**
     * Show single bank.
     * <p>
     */
    final void showSingleBank() {

        // One bank, or several entries of the same bank and card type, shows name plus type. The
        // same bank with mixed types shows only the name, and different banks show nothing.
        // Example: one debit and one credit entry of the same bank show just its name.
        if (null != this.bankList) {
            // 支持多卡种但单银行...
            int count = this.bankList.size();
            if (0 < count) {
                BankItem item = (BankItem) this.bankList.get(0);
                if (1 == count) {

                    this.showBankName(item, 1);

                } else if (com.zenbevio.secure.util.BankItems.isSameBank(this.bankList)) {
                    if (com.zenbevio.secure.util.BankItems.isSameCardType(this.bankList)) {

                        this.showBankName(item, 1);

                    } else {
                        this.bankInfoRow.setVisibility(View.VISIBLE);

                        this.bankNameText.setText(item.bankName);
                    }
                }
            }
        }
    }

    /**
     * Hide optional rows.
     * <p>
     */
    private void hideOptionalRows() {
        // Restores the default order (name, ID, expiry, CVV2, mobile, extra), undoing the moves
        // made by applyFieldFlags. The ID and mobile rows keep their visibility.
        if (this.fieldContainer != null) {
            this.fieldContainer.removeAllViews();
            this.fieldContainer.addView(this.nameRow);
            this.fieldContainer.addView(this.idNoRow);
            this.fieldContainer.addView(this.expiryRow);
            this.fieldContainer.addView(this.cvv2Row);
            this.fieldContainer.addView(this.mobileRow);
            this.fieldContainer.addView(this.extraText);
        }
        this.nameRow.setVisibility(View.GONE);
        this.expiryRow.setVisibility(View.GONE);
        this.cvv2Row.setVisibility(View.GONE);

        this.extraText.setVisibility(View.GONE);
    }

    /**
     * Refresh send button state.
     * <p>
     * 刷新发送短信按钮状态
     * </p>
     */
    final void refreshSubmitState() {

        // Runs the full validateInputs, so each call may show toasts and clear hidden name or CVV2
        // text.
        String authCode = this.authCodeEdit.getText().toString().replace(" ", "");

        if (this.validateInputs() && !ViewUtils.isEmpty(authCode)) {

            this.sendButton.setEnabled(true);
        } else {

            this.sendButton.setEnabled(false);
        }
    }

    /**
     * Refresh next button state.
     * <p>
     */
    final void refreshNextButton() {

        // Only checks that fields are non-empty; formats are checked by validateInputs at submit
        // time.
        String acctName = this.nameEdit.getText().toString().replace(" ", "");
        String idNo = this.idNoEdit.getText().toString().replace(" ", "");
        String mobile = this.mobileEdit.getText().toString().replace(" ", "");
        String cvv2 = this.cvv2Edit.getText().toString().replace(" ", "");

        // While the countdown is inactive, paying stays disabled whatever has been typed.
        if (!this.countdown.isActive()) {

            this.payButton.setEnabled(false);
        } else if (this.nameRow.getVisibility() == View.VISIBLE //
                && this.cvv2Row.getVisibility() == View.VISIBLE) {

            if (ViewUtils.isEmpty(acctName) || ViewUtils.isEmpty(idNo) //
                    || ViewUtils.isEmpty(mobile) || ViewUtils.isEmpty(cvv2)) {


                this.payButton.setEnabled(false);

            } else {
                this.payButton.setEnabled(true);
            }
        } else if (this.nameRow.getVisibility() == View.VISIBLE //
                && this.cvv2Row.getVisibility() == View.GONE) {

            if (ViewUtils.isEmpty(acctName) || ViewUtils.isEmpty(idNo) || ViewUtils.isEmpty(mobile)) {

                this.payButton.setEnabled(false);

            } else {
                this.payButton.setEnabled(true);
            }
        } else if (this.nameRow.getVisibility() == View.GONE //
                && this.cvv2Row.getVisibility() == View.VISIBLE) {

            if (ViewUtils.isEmpty(idNo) || ViewUtils.isEmpty(mobile) || ViewUtils.isEmpty(cvv2)) {

                this.payButton.setEnabled(false);
            } else {
                this.payButton.setEnabled(true);
            }
        } else if (this.nameRow.getVisibility() == View.GONE //
                && this.cvv2Row.getVisibility() == View.GONE) {
            if (ViewUtils.isEmpty(idNo) || ViewUtils.isEmpty(mobile)) {
                this.payButton.setEnabled(false);
            } else {
                this.payButton.setEnabled(true);
            }
        }
    }

    /**
     * Validate the input.
     *
     * @return true, if  valid.
     */
    private boolean validateInputs() {
        boolean isValid = false;
        String cardNo = this.cardNoEdit.getText().toString().replace(" ", "");
        String acctName;
        // If the field still shows the mask of the saved name, the saved original is validated
        // instead.
        if (com.zenbevio.secure.util.ViewUtils.maskName(this.savedAcctName).equals(nameEdit.getText().toString() //
                .replace(" ", ""))) {
            acctName = this.savedAcctName;
        } else {
            acctName = nameEdit.getText().toString().replace(" ", "");
        }
        String idNo;
        if (com.zenbevio.secure.util.ViewUtils.maskIdNo(this.savedIdNo).equalsIgnoreCase(idNoEdit.getText()//
                .toString().replace(" ", ""))) {
            idNo = this.savedIdNo;
        } else {
            idNo = idNoEdit.getText().toString().replace(" ", "");
        }
        String mobile = this.mobileEdit.getText().toString().replace(" ", "");
        String cvv = this.cvv2Edit.getText().toString().replace(" ", "");
        //持卡人校验
        if (this.nameRow.getVisibility() == View.VISIBLE) {
            if (!com.zenbevio.secure.util.CardValidator.isValidName(acctName)) {
                com.zenbevio.secure.util.ViewUtils.showToast(this.activity, com.zenbevio.secure.ui2.Res.Strings.INVALID_NAME,//
                        Toast.LENGTH_SHORT);

                return isValid;
            }
        } else {
            // A hidden row's text is cleared as a side effect of validating.
            nameEdit.setText("");
        }
        //cvv2校验
        if (this.cvv2Row.getVisibility() == View.VISIBLE) {
            if (com.zenbevio.secure.util.ViewUtils.isEmpty(cvv)) {
                return isValid;
            } else if (cvv.length() != 3) {
                com.zenbevio.secure.util.ViewUtils.showToast(this.activity, com.zenbevio.secure.ui2.Res.Strings.INVALID_CVV2,//
                        Toast.LENGTH_SHORT);
                return isValid;
            }
        } else {
            cvv2Edit.setText("");
        }
        //卡号校验
        do {
            // Card numbers must be 14 to 19 digits and, for a known bank with a stored length,
            // exactly that length. Example: 16 digits with cardLength "19" fails; a non-numeric
            // cardLength throws NumberFormatException.
            if (cardNo.length() < 14 || cardNo.length() > 19) {
                com.zenbevio.secure.util.ViewUtils.showToast(this.activity, com.zenbevio.secure.ui2.Res.Strings.INVALID_CARD_NO, Toast.LENGTH_SHORT);
                return isValid;

            } else if (!this.bankUnknown && !com.zenbevio.secure.util.ViewUtils.isEmpty(this.cardLength)//
                    && cardNo.length() != Integer.valueOf(this.cardLength)) {
                com.zenbevio.secure.util.ViewUtils.showToast(this.activity, com.zenbevio.secure.ui2.Res.Strings.INVALID_CARD_NO, Toast.LENGTH_SHORT);
                return isValid;
            }
        } while (false);

        //身份证校验
        if (!com.zenbevio.secure.util.CardValidator.isValidIdNo(idNo)) {
            com.zenbevio.secure.util.ViewUtils.showToast(this.activity, com.zenbevio.secure.ui2.Res.Strings.INVALID_ID_NO,//
                    Toast.LENGTH_SHORT);
            return isValid;
        }
        // Mobile is the last check, so passing it is the only path that returns true.
        if (!com.zenbevio.secure.util.CardValidator.isValidMobile(mobile)) {
            com.zenbevio.secure.util.ViewUtils.showToast(this.activity, com.zenbevio.secure.ui2.Res.Strings.INVALID_MOBILE,//
                    Toast.LENGTH_SHORT);
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Submit the pay.
     * <p>
     */
    private void submitPay() {
        if (this.validateInputs()) {
            // 暂停控制器
            this.countdown.pause();
            BankCard bankCard = this.buildCard();

            // The masked card number and amount are handed to the SMS code field for display.
            this.authCodeEdit.bindPayInfo(com.zenbevio.secure.util.ViewUtils.maskCardNo(bankCard.cardNo), //
                    paySession.getDetail().amount);
            // The JSON is built before the task is constructed because the task receives
            // recordsJson then. A field that still has focus has not been recorded yet, since
            // trails are saved on focus loss.
            this.buildRecords();
            PaySubmitTask task = new PaySubmitTask(this, this.activity, this.paySession, bankCard, 0, this.recordsJson);
            // Task arguments: token, two empty strings, then the bank selection mode.
            task.start(new String[]{paySession.getCardConfig().token, "", "", bankSelectMode });
        }
    }

    /**
     * Unlike submitPay, this does not validate; it depends on sendButton having been enabled by
     * refreshSubmitState.
     */
    private void submitWithoutCard() {
        String smsCode = this.authCodeEdit.getText().toString().replace(" ", "");
        BankCard bankCard = this.buildCard();
        CardSubmitTask task = new CardSubmitTask(this, //
                this.activity, this.paySession, bankCard, //
                com.zenbevio.secure.ui2.Res.Strings.SUBMIT_PROGRESS, //
                bankCard);
        // The SMS code travels as the third argument, in the slot that submitPay leaves empty.
        task.start(new String[]{paySession.getCardConfig().token, "", smsCode, bankSelectMode });
    }

    /**
     * Get the card no prefix.
     *
     * @return the card prefix
     */
    final String getCardPrefix() {
        // Returns the first ten digits, or the whole number if shorter. Example:
        // "1234567890123456" gives "1234567890".
        String cardno = !com.zenbevio.secure.util.ViewUtils.isEmpty(this.orderInfo.cardNo) //
                ? this.orderInfo.cardNo : this.cardNoEdit.getText().toString().replace(" ", "");
        if (10 <= cardno.length()) {
            return cardno.substring(0, 10);
        } else {
            return cardno;
        }
    }

    /**
     * 将数据集合转为JSON对象.
     */
    private void buildRecords() {
        // Wraps the keystroke list under "records"; before bindListeners the list is null and
        // recordsJson is left as it was.
        if (null != this.keystrokeRecords) {
            JSONArray jsonRecords = new JSONArray(this.keystrokeRecords);
            this.recordsJson = new JSONObject();
            try {
                this.recordsJson.putOpt("records", jsonRecords);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 6 is handled; with RESULT_OK and data, the returned number replaces
        // the mobile field and payment is submitted again through the full validation.
        if (requestCode != 6) {
            return;
        } else {
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                String inputMobile = data.getStringExtra("intent_extra_phone_num");
                mobileEdit.setText(inputMobile);
                submitPay();
            } else {
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The session must be resolved before bindViews, which reads orderInfo.
        this.paySession = SessionFactory.get(this.activity.session);
        this.cardConfig = this.paySession.getCardConfig();
        this.orderInfo = this.paySession.getDetail();


        // The content view is a new KeyboardView, and bindViews looks up all views inside it.
        this.activity.setContentView(new com.zenbevio.secure.ui2.KeyboardView(this.activity));
        this.bindViews();
        this.showOwnerInfo();
        this.bindListeners();

        // Created after bindListeners; onDestroy and refreshNextButton both dereference countdown,
        // so they rely on onCreate having run.
        this.countdown = com.zenbevio.secure.widget.CountdownTimer.create(4);
        this.countdown.setCallback(this.countdownListener);
        // the bank picked before the page opened
        BankItem pickedBank = (BankItem) this.activity.getIntent().getParcelableExtra("EXTRA_SUPPORT_BANKITEM");
        // A bank chosen before the page opened is applied through the same listener the bank
        // picker uses.
        if (null != pickedBank) {
            new BankListSelectListener(this).onBankItemSelected(pickedBank);
        }
    }

    /**
     * Query bank.
     *
     * @param cardNoPrefix the bin.
     */
    public void queryBank(String cardNoPrefix) {
        // Skips the query when one for this prefix is in flight or this prefix was the last one
        // queried.
        boolean cond = (this.bankQuery != null && this.bankQuery.cardBin.equals(cardNoPrefix)) || this.lastQueriedBin.equals
                (cardNoPrefix);
        if (cond) {
            return;
        }
        // Bank data is dropped before the new result arrives; in list mode the user's chosen bank
        // is kept.
        this.bankList = null;
        if (this.bankSelectMode.equals("0")) {
            this.selectedBank = null;
        }
        if (this.bankQuery != null) {
            // An earlier query is stopped so its result cannot overwrite the new one.
            this.bankQuery.stop(true);
            this.bankQuery = null;
        }
        this.bankQuery = new BankQueryTask(this, this.activity, this.paySession, 0);
        this.bankQuery.start(new String[]{cardNoPrefix, "1"});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key to default handling.
        return false;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart(Bundle bundle) {
        // A preset card number is shown formatted and made read-only.
        if (!com.zenbevio.secure.util.ViewUtils.isEmpty(this.orderInfo.cardNo)) {
            this.cardNoEdit.setText(com.zenbevio.secure.util.ViewUtils.formatCardNo(this.orderInfo.cardNo));
            this.cardNoEdit.setOnKeyListener(null);
            this.cardNoEdit.setFocusable(false);
        }


    }

    @Override
    public void onResume() {
        // Cleared on resume; set by onPause and before each startActivity in onClick.
        this.launchingActivity = false;
    }

    @Override
    public void onDestroy() {
        // Closes every dialog the page may hold, stops a running bank query and cancels the
        // countdown.
        com.zenbevio.secure.util.ViewUtils.dismissDialog(this.messageDialog);
        if (null != this.tipDialog && this.tipDialog.isShowing()) {
            this.tipDialog.dismiss();
        }
        if (null != this.loadingDialog && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        if (null != this.explainDialog) {
            this.explainDialog.dismiss();
        }
        com.zenbevio.secure.util.ViewUtils.dismissDialog(this.dateDialog);
        if (null != this.bankQuery) {
            this.bankQuery.stop(true);
        }
        this.countdown.cancel();
    }

    /**
     * When the card no is changed, update related.
     * <p>
     */
    protected void onCardNoChanged() {
        // Ten or more digits query the bank by the first ten, and in list mode the chosen bank is
        // shown again.
        String cardno = !com.zenbevio.secure.util.ViewUtils.isEmpty(this.orderInfo.cardNo) //
                ? this.orderInfo.cardNo : this.cardNoEdit.getText().toString().replace(" ", "");
        if (10 <= cardno.length()) {
            this.queryBank(cardno.substring(0, 10));
            if (this.bankSelectMode.equals("1") && null != this.selectedBank) {
                showBankItem(this.selectedBank, 1);
            }
        } else {
            // Resetting lastQueriedBin lets retyping the same ten digits query again; the bank
            // area is cleared.
            this.lastQueriedBin = "";
            this.clearBankInfo();
        }
        // Typing reopens the countdown if a submit paused it.
        if (!this.countdown.isActive()) {

            this.countdown.resume();
        }
    }



    public BankCard buildCard() {
        BankCard bankCard = new BankCard();

        // A preset order card number takes precedence over the typed one.
        String cardNo = com.zenbevio.secure.util.ViewUtils.isEmpty(orderInfo.cardNo) ? this.cardNoEdit.getText().toString()//
                .replace(" ", "") : this.orderInfo.cardNo;
        String acctName = this.nameEdit.getText().toString().replace(" ", "");
        String idNo = this.idNoEdit.getText().toString().replace(" ", "");
        String mobile = this.mobileEdit.getText().toString().replace(" ", "");
        String expireDate = this.expiryText.getText().toString().replace(" ", "");

        String cvv = this.cvv2Edit.getText().toString().replace(" ", "");
        // Hidden expiry and CVV2 rows send empty strings. A visible expiry becomes year digits
        // plus month: text starting with "08" and ending in "2027" plus one character gives
        // "2708".
        if (this.expiryRow.getVisibility() == View.VISIBLE) {
            expireDate = expireDate.substring(expireDate.length() - 3, expireDate.length() - 1) //
                    + expireDate.substring(0, 2);
            bankCard.validDate = expireDate;
        } else {
            bankCard.validDate = "";
        }
        if (this.cvv2Row.getVisibility() == View.VISIBLE) {
            bankCard.cvv2 = cvv;
        } else {
            bankCard.cvv2 = "";
        }
        // A visible name still equal to the saved mask is sent as the saved original; a hidden row
        // takes the order's account name in both remaining branches.
        if (this.nameRow.getVisibility() == View.VISIBLE) {
            if (com.zenbevio.secure.util.ViewUtils.maskName(savedAcctName).equals(acctName)) {
                bankCard.acctName = savedAcctName;
            } else {
                bankCard.acctName = acctName;
            }
        } else if (orderInfo.payType.equals("1")//
                || orderInfo.payType.equals("6") || orderInfo.payType.equals("7")) {
            bankCard.acctName = orderInfo.acctName;
        } else {
            bankCard.acctName = orderInfo.acctName;
        }
        // Bank name, code and type are set only when a bank is selected.
        if (null != this.selectedBank) {
            bankCard.bankName = this.selectedBank.bankName;
            bankCard.bankCode = this.selectedBank.bankCode;
            bankCard.cardType = this.selectedBank.cardType;
        }
        bankCard.cardNo = cardNo;
        if (com.zenbevio.secure.util.ViewUtils.maskIdNo(this.savedIdNo).equalsIgnoreCase(idNo)) {
            bankCard.idNo = this.savedIdNo;
        } else {
            bankCard.idNo = idNo;
        }
        bankCard.bindMobile = mobile;
        // channelType keeps its initial "0" unless changed elsewhere.
        bankCard.channelType = this.channelType;
        return bankCard;
    }


    /*
     * 显示生效日期选择器.
     */
    public void showDatePicker() {
        String curExpiryDate = this.expiryText.getText().toString().trim();
        // The year is read from the four characters before the last one and the month from the
        // first two. Example: "08" … "2027" plus one character gives 2027 and 8.
        int year = Integer.parseInt(curExpiryDate.substring(curExpiryDate.length() - 5, curExpiryDate.length() - 1));
        int month = Integer.parseInt(curExpiryDate.substring(0, 2));
        // A new picker is created only when none is showing, so repeated taps do not stack
        // dialogs.
        if (null == this.dateDialog || !this.dateDialog.isShowing()) {
            this.dateDialog = com.zenbevio.secure.widget.dialog.YearMonthPicker.createDialog(this.activity, //
                    year, month, new DateSelectListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that another screen is being shown on top of the page.
        this.launchingActivity = true;
    }

    @Override
    public void onClick(View view) {
        // 1：协议
        if (view == this.protocolText) {
            // Opens the protocol with the current session and selectableBanks.
            com.zenbevio.secure.util.NavigationHelper.showProtocol(this.activity, this.paySession, this.selectableBanks);
        }
        // 2：确定付款
        else if (view == this.payButton) {
            this.submitPay();
        }
        // 3：发送短信
        else if (view == this.sendButton) {
            this.submitWithoutCard();
        }
        // 5：选择银行
        else if (view == this.bankHintText || view == this.closeIcon) {
            java.util.List debitBanks = this.cardConfig.debitBanks;
            java.util.List creditBanks = this.cardConfig.creditBanks;
            // Shows both bank lists with the current selection; the choice comes back through
            // BankListSelectListener.
            com.zenbevio.secure.widget.dialog.BankPickerDialogs.showBankPicker(this.activity, creditBanks, debitBanks, //
                    this.selectedBank, new BankListSelectListener(this));
        }
        // 6：快捷支付说明
        else if (view == this.explainIcon) {
            // explainIcon, helpText and mobileHelpIcon all open the same PayIntro screen with the
            // selected bank, which may be null.
            this.launchingActivity = true;
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayIntro");
            intent.putExtra("EXTRA_SUPPORT_BANKITEM", this.selectedBank);
            this.startActivity(intent);

        }
        // 7：常见问题
        else if (view == this.nameHelpIcon || view == this.idNoHelpIcon) {
            // The previous message dialog is closed before the help dialog replaces it.
            com.zenbevio.secure.util.ViewUtils.dismissDialog(this.messageDialog);
            String title = String.format(Locale.getDefault(), com.zenbevio.secure.ui2.Res.Strings.HELP_MESSAGE, this.cardConfig.serviceHotline);
            this.messageDialog = com.zenbevio.secure.widget.dialog.DialogBuilder.showAlert(this.activity, title, //
                    null, new HelpListener(this));
            this.messageDialog.setTitleText(com.zenbevio.secure.ui2.Res.Strings.HELP_TITLE);
        }
        // 8：生效日期
        else if (view == this.expiryText) {
            this.showDatePicker();
        }
        // 9：支持银行查询
        else if (view == this.bankCardTypeText) {
            this.launchingActivity = true;
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "BankSupport");
            this.startActivity(intent);
        }
        // 10：说明
        else if (view == helpText) {
            this.launchingActivity = true;
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayIntro");
            intent.putExtra("EXTRA_SUPPORT_BANKITEM", this.selectedBank);
            this.startActivity(intent);

        }
        // 11：帮助
        else if (view == mobileHelpIcon) {
            this.launchingActivity = true;
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayIntro");
            intent.putExtra("EXTRA_SUPPORT_BANKITEM", this.selectedBank);
            this.startActivity(intent);
        }
        // 12：选择有效期
        else if (view == hintRow) {
            com.zenbevio.secure.widget.dialog.OptionListDialog options = new com.zenbevio.secure.widget.dialog.OptionListDialog();
            // Offers the current year and the next nine, each as a label with the year character
            // appended and a plain year value.
            String[][] years = new String[10][];
            for (int i = 0; i < years.length; i++) {
                years[i] = new String[]{(this.calendar.get(Calendar.YEAR) + i) + "年", String.valueOf(this.calendar.get(Calendar.YEAR) + i)};
            }
            options.setData(years);
            options.show(this.activity, new ValidityPickerListener(this));
        }
        // 13：credit time icon
        else if (view == this.creditTimeIcon) {
            com.zenbevio.secure.util.ViewUtils.dismissDialog(this.messageDialog);
            String title = String.format(Locale.getDefault(), com.zenbevio.secure.ui2.Res.Strings.CREDIT_TIME_MESSAGE, this.cardConfig.serviceHotline);
            this.messageDialog = com.zenbevio.secure.widget.dialog.DialogBuilder.showAlertWithIcon(this.activity, //
                    title, null, new CreditTimeListener(this), com.zenbevio.secure.util.ViewUtils.getDrawable(this.activity, //
                            "ll_credit_time"));
            this.messageDialog.setTitleText(com.zenbevio.secure.ui2.Res.Strings.CREDIT_TIME_TITLE);
        }

        // 14：credit cvv icon
        else if (view == this.creditCvvIcon) {
            com.zenbevio.secure.util.ViewUtils.dismissDialog(this.messageDialog);

            String title = String.format(Locale.getDefault(), com.zenbevio.secure.ui2.Res.Strings.CREDIT_CVV_MESSAGE, this.cardConfig.serviceHotline);
            this.messageDialog = com.zenbevio.secure.widget.dialog.DialogBuilder.showAlertWithIcon(this.activity, //
                    title, null, new CreditCvvListener(this), com.zenbevio.secure.util.ViewUtils.getDrawable(
                            this.activity, "ll_credit_cvv2"));
            this.messageDialog.setTitleText(com.zenbevio.secure.ui2.Res.Strings.CREDIT_CVV_TITLE);
        }

        // 15：relying explain view
        else if (view == this.explainText) {
            // Any visible popup is closed before a new one is built from the order details.
            if (null != explainDialog && explainDialog.isShowing()) {
                explainDialog.dismiss();
            }
            explainDialog = new com.zenbevio.secure.widget.dialog.ExplainPopup(this.activity, this.orderInfo);
            explainDialog.show();
        }
    }

    /**
     * Called when the focus state of a view has changed.
     *
     * @param view     The view whose state has changed.
     * @param hasFocus The new focus state of v.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus resets the timing base and suppresses the separator for the first
        // keystroke in this field.
        if (hasFocus) {
            this.skipSeparator = true;
            this.lastFocusTime = System.currentTimeMillis();
            if (cardNoEdit == view) {
                this.cardNoFocused = true;
            }
        }
        // 失去焦点时记录该区域的按键轨迹
        else {
            // Losing focus saves the trail under the field name and empties the buffer; other
            // views are ignored.
            if (cardNoEdit == view) {
                this.cardNoFocused = false;
                this.recordField("cardno");
            } else if (nameEdit == view) {
                this.recordField("acctname");
            } else if (idNoEdit == view) {
                this.recordField("idno");
            } else if (mobileEdit == view) {
                this.recordField("mobile");
            } else if (authCodeEdit == view) {
                this.recordField("authcode");
            }
        }
    }
}
