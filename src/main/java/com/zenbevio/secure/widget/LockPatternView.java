package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zenbevio.secure.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码: a 3x3 grid of dots the user joins by dragging a finger. Cells are Integer indexes row * 3 + column.
 */
public class LockPatternView extends View {

    public enum DisplayMode { Correct, Animate, Wrong }

    public interface OnPatternListener {
        void onPatternStarted();

        void onPatternCleared();

        void onPatternCellAdded(List pattern);

        void onPatternDetected(List pattern);
    }

    private final List<Integer> pattern = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private float touchX = -1, touchY = -1;

    public LockPatternView(Context context) {
        super(context);
        paint.setStrokeWidth(ViewUtils.dip2px(context, 3));
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        touchX = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = ViewUtils.dip2px(getContext(), 270);
        int size = Math.min(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerOf(int index) {
        return (index + 0.5f) * cellSize();
    }

    /** The cell whose dot is under the point, or -1. */
    private int hitCell(float x, float y) {
        float size = cellSize();
        int col = (int) (x / size), row = (int) (y / size);
        if (col < 0 || col > 2 || row < 0 || row > 2) {
            return -1;
        }
        float dx = x - centerOf(col), dy = y - centerOf(row);
        return dx * dx + dy * dy <= size * size * 0.12f ? row * 3 + col : -1;
    }

    private void addCell(int cell) {
        if (!pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            // a straight move over a middle dot joins that dot too
            if ((last / 3 + cell / 3) % 2 == 0 && (last % 3 + cell % 3) % 2 == 0) {
                int middle = (last + cell) / 2;
                if (!pattern.contains(middle)) {
                    pattern.add(middle);
                }
            }
        } else if (listener != null) {
            listener.onPatternStarted();
        }
        pattern.add(cell);
        if (listener != null) {
            listener.onPatternCellAdded(new ArrayList<Integer>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
            case MotionEvent.ACTION_MOVE:
                int cell = hitCell(event.getX(), event.getY());
                if (cell >= 0 && !pattern.contains(cell)) {
                    addCell(cell);
                }
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchX = -1;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<Integer>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() * 0.12f;
        paint.setColor(Color.parseColor("#2d8cf0"));
        for (int i = 1; i < pattern.size(); i++) {
            int a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerOf(a % 3), centerOf(a / 3), centerOf(b % 3), centerOf(b / 3), paint);
        }
        if (!pattern.isEmpty() && touchX >= 0) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerOf(last % 3), centerOf(last / 3), touchX, touchY, paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(pattern.contains(i) ? Color.parseColor("#2d8cf0") : Color.parseColor("#cccccc"));
            canvas.drawCircle(centerOf(i % 3), centerOf(i / 3), radius, paint);
        }
    }
}
