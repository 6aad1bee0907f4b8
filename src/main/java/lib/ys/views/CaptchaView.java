package lib.ys.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮: refresh()后倒计时, 期间不可点击, 结束后恢复原文字
 */
public class CaptchaView extends TextView implements Runnable {
    private static final int COUNT_DOWN_SECONDS = 60;
    private CharSequence normalText;
    private int secondsLeft;

    public CaptchaView(Context context) {
        super(context);
    }

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 验证码已发送, 开始倒计时
     */
    public void refresh() {
        removeCallbacks(this);
        if (secondsLeft == 0) {
            normalText = getText();
        }
        secondsLeft = COUNT_DOWN_SECONDS;
        setEnabled(false);
        run();
    }

    @Override
    public void run() {
        if (secondsLeft > 0) {
            setText(secondsLeft + "s");
            secondsLeft--;
            postDelayed(this, 1000);
        } else {
            setText(normalText);
            setEnabled(true);
        }
    }
}
