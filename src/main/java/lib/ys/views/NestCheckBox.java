package lib.ys.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

/**
 * 嵌套CheckBox的布局: 点击整个布局切换内部CheckBox; 内部CheckBox取布局里的第一个CompoundButton, 没有则自动创建
 */
public class NestCheckBox extends FrameLayout implements View.OnClickListener {
    private CompoundButton checkBox;

    public NestCheckBox(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public NestCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public CompoundButton getRealCheckBox() {
        if (checkBox == null) {
            for (int i = 0; i < getChildCount() && checkBox == null; i++) {
                if (getChildAt(i) instanceof CompoundButton) {
                    checkBox = (CompoundButton) getChildAt(i);
                }
            }
            if (checkBox == null) {
                checkBox = new CheckBox(getContext());
                addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        return checkBox;
    }

    public void setChecked(boolean checked) {
        getRealCheckBox().setChecked(checked);
    }

    public boolean isChecked() {
        return getRealCheckBox().isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        getRealCheckBox().setOnCheckedChangeListener(listener);
    }

    @Override
    public void onClick(View v) {
        getRealCheckBox().toggle();
    }
}
