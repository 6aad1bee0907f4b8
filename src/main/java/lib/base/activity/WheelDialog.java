/*
 * Shows a list of strings from the launching intent on a wheel and returns the chosen index as the
 * "wheel_item" extra with RESULT_OK when the user confirms. initData reads the items, findViews
 * binds the wheel and the confirm button, and setViews wires them together, so it depends on both
 * having run first. A scroll listener keeps selectedIndex current, and onClick reads it.
 */
package lib.base.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import lib.base.R;
import lib.base.adapter.WheelAdapter;
import lib.base.model.ParamKeys;
import lib.ys.ex.activity.DialogActivityEx;
import lib.ys.view.wheel.OnWheelScrollListener;
import lib.ys.view.wheel.WheelView;

public class WheelDialog extends DialogActivityEx {
    private ArrayList<String> items;
    private WheelAdapter adapter;
    private WheelView wheelView;
    /**
     * Holds the wheel's current item as of the last finished scroll; it stays 0 until a scroll
     * ends, so confirming without scrolling returns the first item.
     */
    private int selectedIndex;
    private View confirmButton;


    @Override
    public int getContentViewId() {
        return R.layout.dialog_wheel;
    }

    @Override
    public void initData() {
        items = getIntent().getStringArrayListExtra(ParamKeys.dataKey);
        adapter = new WheelAdapter();

    }

    @Override
    public void findViews() {
        wheelView = (WheelView) findView(R.id.dialog_wheel_wv);
        confirmButton = findView(R.id.wheel_iv_confirm);
    }

    @Override
    public void setViews() {
        adapter.setItems(items);
        wheelView.setViewAdapter(adapter);
        wheelView.addScrollListener(new OnWheelScrollListener() {
            @Override
            public void onScrollStart(WheelView view) {

            }

            @Override
            public void onScrollEnd(WheelView view) {
                selectedIndex = view.getCurrentItem();
            }
        });
        setOnClickListener(R.id.wheel_iv_close);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Only the confirm button sets a result; any other click, such as close, just finishes and
     * leaves the result unset.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wheel_iv_confirm) {
            setResult(RESULT_OK,
                    new Intent().putExtra("wheel_item", selectedIndex));
        }
        finish();
    }
}
