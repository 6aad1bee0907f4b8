package lib.ys.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排字母索引条: 按下或滑到某个字母时回调该字母
 */
public class SideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] letters = new String[0];
    private OnTouchLetterChangeListener listener;
    private int touchedIndex = -1;

    public SideBar(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(int px) {
        paint.setTextSize(px);
        invalidate();
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setData(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        invalidate();
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float itemHeight = (float) getHeight() / letters.length;
        float baseline = (itemHeight - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, itemHeight * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (letters.length > 0 && getHeight() > 0) {
                    int index = (int) (event.getY() * letters.length / getHeight());
                    index = Math.max(0, Math.min(letters.length - 1, index));
                    if (index != touchedIndex) {
                        touchedIndex = index;
                        if (listener != null) {
                            listener.onLetterChanged(letters[index]);
                        }
                    }
                }
                return true;
            default:
                touchedIndex = -1;
                return true;
        }
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChanged(String letter);
    }
}
