/*
 * Keeps each PermissionRequest keyed by its request code between the request and the system's
 * result. requestPermissions stores the request, checks whether every permission is already
 * granted for the Activity or Fragment held as the request's data, and then either reports the
 * outcome at once through the callback or starts the rationale-or-request step. The host Activity
 * or Fragment must forward its own onRequestPermissionsResult to this instance with the same
 * request code, because the stored request is looked up there; a different manager instance would
 * find nothing.
 */
package lib.ys.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import lib.base.Logger;
import lib.ys.util.SystemUtils;

/**
 * 权限申请管理器
 *
 */
public class PermissionManager {
	
	private static final String TAG = PermissionManager.class.getSimpleName();
	/**
	 * One entry per request code, so a second request with the same code replaces the first; an
	 * entry is removed only when a result reports every permission granted.
	 */
	private Map<Integer, PermissionRequest> pendingRequests = new HashMap<Integer, PermissionRequest>();
	
	/**
	 * 请求申请权限
	 * 
	 * @return 这种情况是表示请求后所需权限已允许
	 */
	public boolean requestPermissions(PermissionRequest request) {
		boolean result = false;
		
		int requestCode = request.getRequestCode();
		// Stored before any check so that onRequestPermissionsResult can find the request later.
		pendingRequests.put(requestCode, request);
		
		PermissionCallback callback = request.getCallback();
		// Stays false when data is neither an Activity nor a Fragment, so such a request is
		// treated as lacking its permissions.
		boolean hasPermission = false;
		//activity 申请权限
		Object data = request.getData();
		String[] permissions = request.getPermissions();
		if (data instanceof Activity) {
			hasPermission = hasPermissions((Activity) data, permissions);
		//fragment 申请权限
		} else if (data instanceof Fragment) {
			hasPermission = hasPermissions(((Fragment) data).getContext(), permissions);
		}
		
		//低于6.0时不需要申请权限
		if (!SystemUtils.isMarshmallowOrLater()) {
			if (hasPermission) {
				callback.onPermissionGranted(requestCode, permissions);
				result = true;
			} else {
				callback.onPermissionDenied(requestCode, permissions);
			}
			return result;
		}
		
		//缺少权限，需要申请
		if (!hasPermission) {
			// Returns false; the outcome comes later, through onShowRationale or through
			// onRequestPermissionsResult once the system dialog closes.
			requestPermissionsWithRationale(request);
		} else {
			callback.onPermissionGranted(requestCode, permissions);
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Returns true only if every permission checks as granted and stops at the first that is not;
	 * with no permissions the loop never runs and the result is true.
	 */
	public static boolean hasPermissions(@NonNull final Context context, final String... perms) {
		for (final String perm : perms) {
			if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * activity 和 fragment 都调到这里进行处理
	 */
	public void onRequestPermissionsResult(Object target, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// An empty grantResults array makes the method return without calling any callback.
		int length = grantResults.length;
		if (length > 0) {
			//找到第一个被拒绝的权限，-1 表示全部通过
			int deniedIndex = -1;
			for (int i = 0; i < length; ++i) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					deniedIndex = i;
					break;
				}
			}
			if (deniedIndex == -1) {
				Logger.debug(TAG, "onRequestPermissionsResult()通过");
				PermissionRequest granted = pendingRequests.remove(requestCode);
				if (granted != null) {
					granted.getCallback().onPermissionGranted(requestCode, permissions);
				}
				return;
			}
			
			Activity activity = null;
			if (target instanceof Activity) {
				activity = (Activity) target;
			} else if (target instanceof Fragment) {
				activity = ((Fragment) target).getActivity();
			}
			PermissionRequest pendingRequest = pendingRequests.get(requestCode);
			//为true，表示需重新申请
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[deniedIndex])) {
				Logger.debug(TAG, "onRequestPermissionsResult()再次询问");
				requestPermissionsWithRationale(pendingRequest);
				return;
			}
			Logger.debug(TAG, "onRequestPermissionsResult()不通过");
			// Only the first denied permission name is passed on, and the request stays in the
			// map.
			pendingRequest.getCallback().onPermissionDenied(pendingRequest.getRequestCode(), permissions[deniedIndex]);
		}
	}

	/**
	 * Only the first permission decides the path, since the loop returns on its first pass for an
	 * Activity or Fragment. If a rationale should be shown for it, only onShowRationale is called
	 * and no system request is made here; otherwise all permissions are requested together under
	 * the request's code.
	 */
	private void requestPermissionsWithRationale(PermissionRequest request) {
		PermissionCallback callback = request.getCallback();
		Object data = request.getData();
		String[] permissions = request.getPermissions();
		int requestCode = request.getRequestCode();
		for (String permission : permissions) {
			//activity 类型
			if (data instanceof Activity) {
				if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) data, permission)) {
					//显示权限提示
					callback.onShowRationale(requestCode, permission);
				} else {
					//开始申请权限
					ActivityCompat.requestPermissions((Activity) data, permissions, requestCode);
				}
				return;
			} else if (data instanceof Fragment) {
				//fragment 类型
				if (((Fragment) data).shouldShowRequestPermissionRationale(permission)) {
					callback.onShowRationale(requestCode, permission);
				} else {
					((Fragment) data).requestPermissions(permissions, requestCode);
				}
				return;
			}
		}
	}

}
