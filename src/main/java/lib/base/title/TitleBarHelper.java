/*
 * Static helpers that add to a title bar a back image button, which finishes the given activity,
 * and middle title text.
 */
package lib.base.title;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import lib.base.R;
import lib.ys.ex.TitleBarEx;

public class TitleBarHelper {
    public static void setupBackButton(TitleBarEx titleBar, final Activity activity) {
        titleBar.addImageLeft(R.drawable.title_ic_back, "返回",
                   new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           activity.finish();
                       }
                   });
    }

    public static TextView setTitleText(TitleBarEx titleBar, CharSequence words) {
        // Returns the TextView the title bar created, so callers can change it later.
        return titleBar.addMiddleText(words);
    }
}
