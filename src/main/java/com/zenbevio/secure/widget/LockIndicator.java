package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.zenbevio.secure.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势缩略图: a small 3x3 grid showing the first drawn pattern while the user repeats it.
 */
public class LockIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List pattern = new ArrayList();
    private LockPatternView.DisplayMode mode = LockPatternView.DisplayMode.Correct;

    public LockIndicator(Context context) {
        super(context);
    }

    public void reset() {
        pattern = new ArrayList();
        invalidate();
    }

    public void setPattern(List pattern) {
        this.pattern = pattern;
        invalidate();
    }

    public void setDisplayMode(LockPatternView.DisplayMode mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = ViewUtils.dip2px(getContext(), 36);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 3f;
        int on = Color.parseColor(mode == LockPatternView.DisplayMode.Wrong ? "#ff0000" : "#2d8cf0");
        for (int i = 0; i < 9; i++) {
            paint.setColor(pattern.contains(Integer.valueOf(i)) ? on : Color.parseColor("#cccccc"));
            canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell * 0.25f, paint);
        }
    }
}
