/*
 * Plain holder for a menu entry's title and the target or handlers a tap may trigger.
 */
package lib.base.menu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import lib.ys.ex.action.Action;

public class MenuItem {
	public String title;
 
	public Class<?> targetClass;
	public Intent intent;
	
	public Action action;
	public Dialog dialog;
	
	public View.OnClickListener listener;
}
