package lib.ys.ex;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.ys.ex.config.TitleBarConfig;
import lib.ys.util.DisplayUtils;

/**
 * 标题栏(导航栏): 左/中/右三块, 添加内容后才显示.
 */
public class TitleBarEx extends LinearLayout {
    private LinearLayout leftLayout, middleLayout, rightLayout;

    public TitleBarEx(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DisplayUtils.dpToPx(TitleBarConfig.getHeight(), context));
        leftLayout = addPart(0);
        middleLayout = addPart(1);
        middleLayout.setGravity(Gravity.CENTER);
        rightLayout = addPart(0);
        setVisibility(GONE);
    }

    private LinearLayout addPart(float weight) {
        LinearLayout part = new LinearLayout(getContext());
        part.setGravity(Gravity.CENTER_VERTICAL);
        addView(part, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return part;
    }

    private <V extends View> V add(LinearLayout part, V v, LayoutParams lp, OnClickListener l) {
        if (l != null) {
            v.setOnClickListener(l);
        }
        part.addView(v, lp == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT) : lp);
        setVisibility(VISIBLE);
        return v;
    }

    private ImageView image(int drawableRes) {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(drawableRes);
        int pad = DisplayUtils.dpToPx(12f, getContext());
        iv.setPadding(pad, 0, pad, 0);
        return iv;
    }

    /** An image with its word beside it, one button */
    private TextView imageText(int drawableRes, CharSequence word) {
        TextView tv = text(word);
        tv.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        tv.setCompoundDrawablePadding(DisplayUtils.dpToPx(4f, getContext()));
        return tv;
    }

    private TextView text(CharSequence text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = DisplayUtils.dpToPx(8f, getContext());
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    public ImageView addImageLeft(int drawableRes, OnClickListener l) {
        return add(leftLayout, image(drawableRes), null, l);
    }

    public TextView addImageLeft(int drawableRes, CharSequence word, OnClickListener l) {
        return add(leftLayout, imageText(drawableRes, word), null, l);
    }

    public TextView addTextLeft(CharSequence text, OnClickListener l) {
        return add(leftLayout, text(text), null, l);
    }

    public TextView addImageRight(int drawableRes, CharSequence word, OnClickListener l) {
        return add(rightLayout, imageText(drawableRes, word), null, l);
    }

    public TextView addMiddleText(CharSequence text) {
        return add(middleLayout, text(text), null, null);
    }

    public View addCenterView(View view, LayoutParams lp) {
        return addCenterView(view, lp, null);
    }

    public View addCenterView(View view, LayoutParams lp, OnClickListener l) {
        return add(middleLayout, view, lp, l);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
