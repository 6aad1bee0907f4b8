/*
 * Single full-screen tip page with the nav bar hidden, showing the image set by setTipImageRes. If
 * enableClick was called, the image takes clicks and the enter label is shown. A click starts the
 * activity class passed in the host intent's serializableKey extra, then finishes the host. Both
 * setters must be called before setViews, the only place their values are read.
 */
package kyxd.dsb.ui;

import android.view.View;
import android.widget.ImageView;

import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.IntentKeys;

import lib.base.ui.base.BaseSimpleFragment;

public class NewTipFragment extends BaseSimpleFragment {
    private int tipImageRes;
    private ImageView tipImage;
    private boolean clickable;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_tip;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initNavBar() {
        getNavBar().hide();
    }

    @Override
    public void findViews() {
        tipImage = (ImageView) findView(R.id.new_tip_iv);
    }

    @Override
    public void setViews() {
        // tipImageRes is 0 if setTipImageRes was never called.
        tipImage.setImageResource(tipImageRes);
        if (clickable) {
            setOnClickListener(tipImage);
            findView(R.id.new_tip_tv_enter).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set tip图片
     *
     * @param tipImageRes
     */
    public void setTipImageRes(int tipImageRes) {
        this.tipImageRes = tipImageRes;
    }

    /**
     * Lets the tip image take clicks
     */
    public void enableClick() {
        this.clickable = true;
    }

    @Override
    public void onClick(View v) {
        // The extra must hold a Class; the host activity is finished so the tip page is left for
        // the new screen.
        startActivity((Class) getIntent().getSerializableExtra(IntentKeys.serializableKey));
        getActivity().finish();
    }
}
