/*
 * Static factory for layout parameter objects of several ViewGroup types, so callers can build
 * params that match the parent they add a view to. The positional AbsoluteLayout variants default
 * to a wrap_content size. The float variants truncate each value to int with a cast, so 12.9
 * becomes 12 and -0.7 becomes 0.
 */
package lib.ys.view;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * LayoutParams工厂
 * 
 * 
 */
public class LayoutParamsFactory {
    
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

	public static RelativeLayout.LayoutParams createRelative(int width, int height){
		return new RelativeLayout.LayoutParams(width, height);
	}
	
	public static AbsoluteLayout.LayoutParams createAbsoluteAt(int x, int y){
		return new AbsoluteLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, x, y);
	}
	
	public static AbsoluteLayout.LayoutParams createAbsoluteAtPoint(float x, float y){
		return new AbsoluteLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, (int)x, (int)y);
	}
	
	public static AbsoluteLayout.LayoutParams createAbsolute(int width, int height, int x, int y){
		return new AbsoluteLayout.LayoutParams(width, height, x, y);
	}
	
	public static AbsoluteLayout.LayoutParams createAbsoluteFloat(float width, float height, float x, float y){
		return new AbsoluteLayout.LayoutParams((int)width, (int)height, (int)x, (int)y);
	}
	
	/**
	 * Use these for views handed to a ListView or GridView, which expect AbsListView.LayoutParams.
	 */
	public static AbsListView.LayoutParams createAbsListItem(int width, int height){
		return new AbsListView.LayoutParams(width, height);
	}
	
	public static LinearLayout.LayoutParams createLinear(int width, int height){
		return new LinearLayout.LayoutParams(width, height);
	}

	public static FrameLayout.LayoutParams createFrame(int width, int height){
		return new FrameLayout.LayoutParams(width, height);
	}
	
	public static FrameLayout.LayoutParams createFrameSized(int width, int height){
		return new FrameLayout.LayoutParams(width, height);
	}
	
	public static FrameLayout.LayoutParams createFrameAtPoint(float x, float y){
		// FrameLayout params carry no x or y fields, so the point is expressed as left and top
		// margins on a wrap_content params, each truncated to int.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		params.leftMargin = (int)x;
		params.topMargin = (int)y;
		return params;
	}
	
	public static ViewGroup.LayoutParams createViewGroup(int width, int height){
		return new ViewGroup.LayoutParams(width, height);
	}
}
