/*
 * Keeps its height at aspectRatio times its width, read from the first RatioLayout attribute with
 * 720/480 = 1.5 as the default, and derives the width from the height instead when the offered
 * height is too small.
 */
package renvanix.libs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import renvanix.libs.GetDatas;

import app.ui.screens.Styleables;

public class ProportionalRelativeLayout extends RelativeLayout {
	
	/**
	 * <pre>
	 * 
	 *   *********************************************************
	 * 
	 *   NAME      :- ProportionalRelativeLayout
	 *   PURPOSE   :- Use to create relative layout					*
	 *
	 *   *********************************************************
	 * </pre>
	 */
	
	public float aspectRatio;

	@SuppressLint("Recycle")
	public ProportionalRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, Styleables.RatioLayout);

		int ratioWidth = GetDatas.counter;
		aspectRatio = a.getFloat(0, (float) 720 / 480);
		a.recycle();

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
		int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Rounded up, e.g. a 400 px width at ratio 1.5 asks for 600 px of height.
		int calculatedHeight = (int) Math
				.ceil((float) originalWidth * aspectRatio);
		
		int calculatedHeightSpec = MeasureSpec.makeMeasureSpec(calculatedHeight,
				MeasureSpec.getMode(heightMeasureSpec));

		if (originalHeight != 0) {
			int calculatedWidthSpec = MeasureSpec
					.makeMeasureSpec(
							(int) Math.ceil((float) originalHeight
									/ aspectRatio),
							MeasureSpec.getMode(heightMeasureSpec));

			// Both specs carry the height's mode, so comparing the encoded ints compares sizes:
			// with 500 px offered against 600 needed, the width becomes ceil(500 / 1.5) = 334
			// instead.
			if (heightMeasureSpec > calculatedHeightSpec) {
				super.onMeasure(widthMeasureSpec, calculatedHeightSpec);
			} else {
				super.onMeasure(calculatedWidthSpec, heightMeasureSpec);
			}
		} else {
			super.onMeasure(widthMeasureSpec, calculatedHeightSpec);
		}

	}

}
