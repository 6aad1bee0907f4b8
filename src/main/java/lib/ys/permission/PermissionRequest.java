/*
 * Holds the permissions, request code, callback and target of one permission request, built
 * through chained setters that each return this.
 */
package lib.ys.permission;

/**
 * 权限申请的数据封装
 *
 */
public class PermissionRequest {
	
	private String[] permissions;
	private int requestCode;
	private PermissionCallback callback;
	/**
	 * Read by PermissionManager as an Activity or Fragment; other types are never asked for
	 * permissions.
	 */
	private Object data;
	
	public PermissionRequest setData(Object data) {
		this.data = data;
		return this;
	}

	/**
	 * Keeps the varargs array itself, not a copy.
	 */
	public PermissionRequest setPermissions(String... permissions) {
		this.permissions = permissions;
		return this;
	}
	
	public PermissionRequest setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}
	
	public PermissionRequest setCallback(PermissionCallback callback) {
		this.callback = callback;
		return this;
	}
	
	public String[] getPermissions() {
		return permissions;
	}
	
	public int getRequestCode() {
		return requestCode;
	}
	
	public Object getData() {
		return data;
	}
	
	public PermissionCallback getCallback() {
		return callback;
	}

}
