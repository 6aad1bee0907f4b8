package lib.ys.ex.interfaces;

import android.content.Intent;

/**
 * 提示与界面跳转
 */
public interface ViewController {

    void showToast(String msg);

    void showToastRes(int msgRes);

    void startActivityOf(Class<?> cls);

    void startActivityOfForResult(Class<?> cls, int requestCode);

    void startActivity(Intent intent);
}
