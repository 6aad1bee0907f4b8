/*
 * Profile tab built as a form page. It has rows for orders, share, rating and settings separated
 * by dividers, under a header showing the session's avatar and mobile number. Tapping the avatar
 * while logged in opens a one-photo picker. The picked file goes to AvatarUploader, and on success
 * the first returned config value becomes the session's avatar, the session is written to
 * CacheManager, and the header is redrawn. Tapping the mobile number while logged out opens login,
 * and events 1 and 2 also redraw the header.
 */
package kyxd.dsb.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import kyxd.dsb.activity.LoginActivity;
import kyxd.dsb.activity.me.SetupActivity;
import kyxd.dsb.activity.order.OrdersActivity;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.UserSession;
import kyxd.dsb.net.upload.AvatarUploader;
import kyxd.dsb.storage.CacheManager;
import kyxd.dsb.task.StorageHelper;
import app.biz.item.ItemType;
import app.biz.page.BizFormPage;

import lib.base.activity.photo.PhotoSourcePickActivity;
import lib.base.model.ParamKeys;
import lib.base.upload.ImageUploader;
import lib.base.form.FormConfig;
import lib.um.share.ShareListener;
import lib.um.share.ShareManager;
import lib.ys.bitmap.BitmapLoader;
import lib.ys.network.image.NetworkImageView;
import lib.ys.network.image.renderer.CircleRenderer;
import lib.ys.util.SystemUtils;

public class MeFragment extends BizFormPage {

    private NetworkImageView avatarView;
    private TextView mobileView;
    /**
     * A distinct request code, so the avatar pick result can be told apart from results that
     * super.onResult handles.
     */
    private final int avatarRequestCode = 10000;

    @Override
    public void initNavBar() {
    }

    @Override
    protected void initItems() {
        // Rows appear in the order they are added here, with dividers as separate items between
        // groups.
        addItem(createBuilder(ItemType.TYPE_ME).setName("我的订单").setDrawableRes(R.mipmap.me_ic_order).setOption(true).setIntent(new Intent(getContext(), OrdersActivity.class)));

        addItem(createBuilder(ItemType.TYPE_DIVIDER_LARGE));

        // The share action is built when items are initialised and attached as the share row's
        // option. It has an empty title, the app icon as image, a fixed target URL, and four
        // display platforms.
        ShareAction action = new ShareAction(getActivity()).withTitle(
                "")
                .withExtra(
                        new UMImage(getContext(), BitmapLoader
                                .toBitmap(SystemUtils.getAppIcon())))
                .withTargetUrl(
                        "http://www.insure-app.example/soft/index.html")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        addItem(createBuilder(ItemType.TYPE_ME).setName("分享").setDrawableRes(R.mipmap.me_ic_share).setOption(action));

        addItem(createBuilder(ItemType.TYPE_DIVIDER));

        // The rating row's intent comes from StorageHelper.getMarketIntent.
        addItem(createBuilder(ItemType.TYPE_ME).setName("给个好评").setDrawableRes(R.mipmap.me_ic_good).setIntent(StorageHelper.getMarketIntent()));

        addItem(createBuilder(ItemType.TYPE_DIVIDER_LARGE));

        addItem(createBuilder(ItemType.TYPE_ME).setName("设置").setDrawableRes(R.mipmap.me_ic_setup).setIntent(new Intent(getContext(), SetupActivity.class)));
    }

    @Override
    protected View createHeaderView() {
        return inflateView(R.layout.layout_me_header);
    }

    @Override
    public void findViews() {
        // Base view lookup runs first, then the two header views are read from the layout given by
        // createHeaderView.
        super.findViews();
        avatarView = (NetworkImageView) findView(R.id.me_header_iv_avatar);
        mobileView = (TextView) findView(R.id.me_header_tv_mobile);
    }

    @Override
    public void setViews() {
        super.setViews();
        setOnClickListener(avatarView);
        setOnClickListener(mobileView);
        // All three share callbacks are empty, so share success, error or cancel gives no feedback
        // on this page.
        ShareManager.setListener(new ShareListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {
            }
        });
        // The header is filled from UserSession once at setup; later changes arrive through
        // onEvent or the upload callback.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Loads the session's avatar URL with a default avatar resource and a circle renderer
        // given 2dp converted to pixels.
        avatarView.load(UserSession.getInstance().getString(UserSession.UserSessionKey.avatar), R.mipmap.ic_avatar_def, new CircleRenderer(-1, dpToPx(2F)));
        mobileView.setText(UserSession.getInstance().getString(UserSession.UserSessionKey.mobile));
    }

    @Override
    public void onEvent(int requestType, Object object) {
        // Event types 1 and 2 both redraw the header; any other type is ignored.
        switch (requestType) {
            case 1:
            case 2:
                refreshUserInfo();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_header_iv_avatar:
                // A logged-out user gets a toast and no picker, so an upload is never started
                // without a session.
                if (!UserSession.getInstance().isLoggedIn()) {
                    showToast("还未登录，不能上传头像");
                    return;
                }
                Intent intent = new Intent(getContext(), PhotoSourcePickActivity.class);
                // picCountKey set to 1 limits the picker to one photo; onResult reads back a
                // single path from dataKey.
                intent.putExtra(ParamKeys.picCountKey, 1);
                startActivityForResult(intent, avatarRequestCode);
                break;
            case R.id.me_header_tv_mobile:
                // For a logged-in user, tapping the mobile number does nothing.
                if (!UserSession.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; only an OK result with avatarRequestCode goes on
        // to upload.
        super.onResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == avatarRequestCode) {
            String filePath = data.getStringExtra(ParamKeys.dataKey);
            AvatarUploader uploader = new AvatarUploader(new ImageUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(List<FormConfig> configs) {
                    hideLoading();
                    // The value of the first returned config is stored as the new avatar. The
                    // callback reads index 0 without checking the list size.
                    UserSession.getInstance().put(UserSession.UserSessionKey.avatar, configs.get(0).getString(FormConfig.FieldKey.value));
                    // Writes the updated session through CacheManager so the cached copy carries
                    // the new avatar.
                    CacheManager.getInstance().putModel(UserSession.getInstance());
                    refreshUserInfo();
                }

                @Override
                public void onUploadError(String message) {
                    hideLoading();
                    showToast(message);
                }
            });
            // The file is sent under the field name "avatar", with null as the third argument.
            uploader.addItem("avatar", filePath, null);
            uploader.startUpload();
            // Loading is shown right after the upload starts, and both callbacks hide it.
            showLoading(0);
        }
    }
}
