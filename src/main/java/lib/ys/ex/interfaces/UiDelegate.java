package lib.ys.ex.interfaces;

import android.view.View;

/**
 * 控件尺寸与显示状态的操作
 */
public interface UiDelegate {

    void setSize(View view, int width, int height);

    int toPx(float dp);

    void autoFit(View view);

    void showView(View view);

    void hideView(View view);

    void goneView(View view);
}
