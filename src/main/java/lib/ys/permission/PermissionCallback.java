package lib.ys.permission;

/**
 * 权限申请的回调接口
 *
 */
public interface PermissionCallback {
	
	/**
	 * 显示申请权限时的 提示
	 * 在申请权限前回调
	 * 
	 * @param permission 需要显示提示的权限名
	 */
	void onShowRationale(int requestCode, String permission);
	
	/**
	 * 权限申请被允许
	 * 
	 * @param permissions 被允许的权限名
	 */
	void onPermissionGranted(int requestCode, String... permissions);
	
	/**
	 * 权限申请被拒绝
	 * 
	 * @param permissions 被拒绝的权限名
	 */
	void onPermissionDenied(int requestCode, String... permissions);

}
