package com.zenbevio.secure.payauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardConfig;
import com.zenbevio.secure.model.OrderDetail;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.ui2.PatternLockForm;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.SessionFactory;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.LockIndicator;
import com.zenbevio.secure.widget.LockPatternView;
import com.zenbevio.secure.widget.PatternCodec;

import java.util.Iterator;
import java.util.List;

/**
 * SET and FOUND draw a new pattern twice. Any other mode, such as VERIFY, sends the pattern for
 * verification. FOUND is reached only after the ID-card and SMS steps succeed.
 */
public class PatternActivity extends BasePage implements View.OnClickListener, LockPatternView.OnPatternListener {
    private LockIndicator lockIndicator;
    LockPatternView lockPatternView;
    private String mode;
    private PayOrder session;
    private String firstPattern;
    private TextView titleView;
    private OrderDetail userInfo;
    /**
     * 0 means the next valid pattern is the first drawing, and 1 means it is the confirmation.
     */
    private int patternAttempts = 0;
    private String idNo;
    private TextView idCardLink;
    private BankCard selectedCard;
    String action;

    /**
     * Both the indicator and the drawn pattern are cleared before switching, so no stale input
     * carries into the new mode.
     */
    private void applyMode(String newMode) {
        this.lockIndicator.reset();
        this.lockPatternView.clearPattern();
        this.mode = newMode;
        // Only VERIFY shows the ID-card link. Every other mode shows the indicator for drawing a
        // new pattern.
        if (this.mode.equals("VERIFY")) {
            this.lockIndicator.setVisibility(View.GONE);
            this.titleView.setText(Res.Strings.patternVerifyHint);
            this.idCardLink.setVisibility(View.VISIBLE);
            this.setTitle(ViewUtils.getString(this.activity, "ll_title"));
            this.setTitleLogo(ViewUtils.getDrawable(this.activity, "ll_title_logo"));
        } else {
            this.lockIndicator.setVisibility(View.VISIBLE);
            this.titleView.setText(Res.Strings.patternDrawHint);
            this.idCardLink.setVisibility(View.GONE);
            this.setTitle(Res.Strings.patternSetTitle);
            this.setTitleLogoResource(0);
        }

    }

    private void setFirstPattern(List pattern) {
        this.firstPattern = PatternCodec.encode(pattern);
        this.titleView.setText(Res.Strings.patternRepeatHint);
        // The indicator shows the decoded copy of firstPattern, so the preview matches exactly
        // what confirmPattern compares against.
        this.lockIndicator.setPattern(PatternCodec.decode(this.firstPattern));
        this.lockIndicator.setDisplayMode(LockPatternView.DisplayMode.Animate);
        this.lockPatternView.clearPattern();
    }

    private void confirmPattern(List pattern) {
        String input = PatternCodec.encode(pattern);
        // On a mismatch the attempt count returns to 0, so the user must draw the first pattern
        // again, not just retry the confirmation.
        if (!this.firstPattern.equals(input)) {
            ViewUtils.showToast(this.activity, Res.Strings.patternMismatch, Toast.LENGTH_SHORT);
            this.patternAttempts = 0;
            this.lockIndicator.reset();
            this.lockPatternView.clearPattern();
        } else {
            this.lockPatternView.clearPattern();
            // Stays empty when there is no session, card config or current card.
            String cardIdNo = "";
            if (this.session != null) {
                CardConfig cardConfig = this.session.getCardConfig();
                if (cardConfig != null) {
                    BankCard currentCard = cardConfig.currentCard;
                    if (currentCard != null) {
                        cardIdNo = currentCard.idNo;
                    }
                }
            }

            // For pay types 1, 6 and 7, idNo replaces the card's ID number, even when idNo is
            // null.
            if (this.userInfo.payType.equals("1") || this.userInfo.payType.equals("6") || this.userInfo.payType.equals("7")) {
                cardIdNo = this.idNo;
            }

            (new PatternSubmitTask(this, this.activity, this.session, Res.Strings.patternSubmitMessage)).execute(new String[]{this.firstPattern, cardIdNo});
        }

    }

    private void verifyPattern(List pattern) {
        String input = PatternCodec.encode(pattern);
        VerifyTask task = new VerifyTask(this, this.activity, this.session, Res.Strings.patternVerifyMessage, input);
        task.execute(new String[]{input});
    }

    private void bindViews() {
        this.lockPatternView = (LockPatternView) this.findViewById(Res.Id.patternView);
        this.lockPatternView.setOnPatternListener(this);
        this.lockIndicator = (LockIndicator) this.findViewById(Res.Id.lockIndicator);
        this.titleView = (TextView) this.findViewById(Res.Id.patternHint);
        this.idCardLink = (TextView) this.findViewById(Res.Id.idCardLink);
        this.applyMode(this.action);
        this.idCardLink.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 is the ID-card step. On success it chains into the SMS step as request 3.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            Intent intent = new Intent(this.activity, BaseActivity.class);
            if (this.userInfo.payType.equals("1") || this.userInfo.payType.equals("6") || this.userInfo.payType.equals("7")) {
                // The ID entered in that step overrides the one taken from the launching intent.
                this.idNo = data.getStringExtra("intent_id_no");
            }

            intent.putExtra("activity_proxy", "PayAuthSms");

            this.startActivityForResult(intent, 3);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // Only after both steps return OK does the page switch to drawing a new pattern.
            this.applyMode("FOUND");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(new PatternLockForm(this.activity));
        this.session = SessionFactory.get(this.activity.session);
        this.userInfo = this.session.getDetail();
        Intent intent = this.activity.getIntent();
        // applyMode calls equals on this value through bindViews, and VerifyTask reads it too, so
        // the intent must carry this extra.
        this.action = intent.getStringExtra("SIGNCODE_EXTRA_ACTION");
        if (this.userInfo.payType.equals("1") || this.userInfo.payType.equals("6") || this.userInfo.payType.equals("7")) {
            this.idNo = this.activity.getIntent().getStringExtra("intent_id_no");
        }

        this.bindViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
    }

    @Override
    public void onPatternStarted() {
    }

    @Override
    public void onPatternCellAdded(List pattern) {
    }

    @Override
    public void onPatternDetected(List pattern) {
        // Patterns under four cells are rejected in every mode and do not count as an attempt.
        if (pattern.size() < 4) {
            ViewUtils.showToast(this.activity, Res.Strings.patternTooShort, Toast.LENGTH_SHORT);
            this.lockPatternView.clearPattern();
        } else if (!"SET".equals(this.mode) && !"FOUND".equals(this.mode)) {
            // Any mode other than SET or FOUND is treated as verification.
            this.verifyPattern(pattern);
        } else if (this.patternAttempts == 0) {
            // The first drawing is only stored here. The count moves to 1 so the next valid
            // pattern is compared against it.
            this.setFirstPattern(pattern);
            this.patternAttempts = this.patternAttempts + 1;
        } else {
            this.confirmPattern(pattern);
        }

    }

    @Override
    public void onResume() {
        Intent intent = this.activity.getIntent();
        this.selectedCard = (BankCard) intent.getParcelableExtra("SIGNCODE_SELECT_CARD");
        // The page closes when the card list is empty or no longer holds the selected card,
        // matched by agreementNo.
        if (this.session != null && this.session.getCardConfig() != null) {
            List<BankCard> cards = SessionFactory.get(this.activity.session).getCardConfig().cards;
            if (cards == null || cards.isEmpty()) {
                this.finish();
            } else if (this.selectedCard != null) {
                Iterator<BankCard> iterator = cards.iterator();

                boolean found;
                // Linear search. found becomes true at the first card whose agreementNo equals the
                // selected card's.
                while (true) {
                    if (iterator.hasNext()) {
                        BankCard card = iterator.next();
                        if (!this.selectedCard.agreementNo.equals(card.agreementNo)) {
                            continue;
                        }

                        found = true;
                        break;
                    }

                    found = false;
                    break;
                }

                if (!found) {
                    this.finish();
                }

            }
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == Res.Id.idCardLink) {
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayAuthIdCard");

            // The outcome comes back to onActivityResult as request 2.
            this.startActivityForResult(intent, 2);
        }

    }
}
