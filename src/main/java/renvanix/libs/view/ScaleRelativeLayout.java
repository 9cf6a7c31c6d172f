/*
 * Sizes itself as the largest box at the design ratio that fits the offered space, with the design
 * width and height read from the first two RatioLayout attributes (480 and 720 when absent).
 */
package renvanix.libs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import renvanix.libs.GetDatas;

import app.ui.screens.Styleables;

/**
 * Fits a designWidth:designHeight box inside the given space and measures it EXACTLY. Each
 * instance keeps its own design size.
 */
public class ScaleRelativeLayout extends RelativeLayout {
	
	/**
	 * <pre>
	 * 
	 *   *********************************************************
	 * 
	 *   NAME 		:- ScaleRelativeLayout
	 *   PURPOSE 	:- Use to create relative layout			*
	 *   *********************************************************
	 * </pre>
	 */

	public int designWidth = 640, designHeight = 360;

	public ScaleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, Styleables.RatioLayout);

		int ratioWidth = GetDatas.counter;

		designWidth = a.getInt(0, 480);
		designHeight = a.getInt(1, 720);
        
		a.recycle();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (designHeight == designWidth) {
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		}

		int screenWidth = MeasureSpec.getSize(widthMeasureSpec);
		int screenHeight = MeasureSpec.getSize(heightMeasureSpec);

		// scaleW first holds the height that the full width needs at the design ratio, e.g. 1080 *
		// 720 / 480 = 1620 for a 1080 px width.
		float scaleW = (int) ((float) (screenWidth * designHeight) / designWidth);

		float scaleH;

		// If that height fits (1620 within 1920), the box is full width by that height; otherwise
		// it is full height and the width is cut to match the ratio.
		if (scaleW > screenHeight) {
			scaleW = (float) (screenHeight * designWidth) / designHeight;
			scaleH = screenHeight;
		} else {
			scaleH = scaleW;
			scaleW = screenWidth;
		}

		super.onMeasure(MeasureSpec.makeMeasureSpec((int) scaleW,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) scaleH,
				MeasureSpec.EXACTLY));

	}

}
