/*
 * Shows, hides, toggles and queries the soft keyboard through one InputMethodManager shared by
 * every method.
 */
package lib.ys.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import lib.base.BaseApplication;

public class KeyboardUtils {

    private static InputMethodManager inputMethodManager;

    static {
        // Fetched once, when the class is first initialized, so BaseApplication.getContext() must
        // already return a context by then.
        inputMethodManager = (InputMethodManager) BaseApplication.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(View view) {
        // Finds the window through the view's window token and hides that window's keyboard.
        hideKeyboard(view.getWindowToken());
    }

    public static void hideKeyboard(IBinder windowToken) {
        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void toggleKeyboard() {
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboardForced(View view) {
        // Differs from showKeyboard only in the flags value passed to showSoftInput.
        inputMethodManager.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(View v) {
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isKeyboardActive(View v) {
        // True when the view is the input method's current target; the no-argument form reports
        // whether the input method is active at all.
        return inputMethodManager.isActive(v);
    }

    public static boolean isKeyboardActive() {
        return inputMethodManager.isActive();
    }

    public static void restartKeyboard(View v) {
        inputMethodManager.restartInput(v);
    }
}
