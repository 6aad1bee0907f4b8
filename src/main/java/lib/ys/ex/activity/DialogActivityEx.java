package lib.ys.ex.activity;

import android.support.annotation.NonNull;
import android.view.Gravity;

import lib.ys.ex.TitleBarEx;
import lib.ys.permission.PermissionCallback;
import lib.ys.permission.PermissionManager;
import lib.ys.permission.PermissionRequest;
import lib.ys.util.DisplayUtils;

/**
 * 对话框样式的Activity, 权限申请经由 {@link PermissionManager}
 */
public abstract class DialogActivityEx extends ActivityEx implements PermissionCallback {
    private PermissionManager permissionManager = new PermissionManager();

    @Override
    protected TitleBarEx createTitleBar() {
        return null;
    }

    /**
     * 窗口铺满宽度, 贴底显示, 点外部关闭
     */
    public void setupDialog() {
        DisplayUtils.setWindowWidth(this, Gravity.BOTTOM);
        setFinishOnTouchOutside(true);
    }

    /**
     * @return true 已有全部权限; 否则发起申请, 结果回调 onPermissionGranted / onPermissionDenied
     */
    public boolean checkPermissions(int requestCode, String... permissions) {
        if (PermissionManager.hasPermissions(this, permissions)) {
            return true;
        }
        permissionManager.requestPermissions(new PermissionRequest().setData(this).setRequestCode(requestCode)
            .setPermissions(permissions).setCallback(this));
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 没有说明界面: 按被拒绝处理
     */
    @Override
    public void onShowRationale(int requestCode, String permission) {
        onPermissionDenied(requestCode, permission);
    }

    @Override
    public void onPermissionGranted(int requestCode, String... permissions) {
    }

    @Override
    public void onPermissionDenied(int requestCode, String... permissions) {
    }
}
