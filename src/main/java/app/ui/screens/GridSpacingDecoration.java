/*
 * Gives each grid cell spacing from its adapter position, assuming two columns. The three-argument
 * constructor keeps only the spacing.
 */
package app.ui.screens;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	public int spacing;

	public GridSpacingDecoration(int spacing) {
		this.spacing = spacing;
	}

	public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position;
		RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
		if (holder != null) {
			position = holder.getAdapterPosition();
		} else {
			position = -1;
		}
		int column = position % 2;
		int spacing = this.spacing;
		// With spacing 20, column 0 gets left 20 and right 10, and column 1 gets left 10 and right
		// 20, so the outer edges and the gap between columns are each 20.
		outRect.left = spacing - ((column * spacing) / 2);
		outRect.right = (((column + 1) * spacing) / 2) + 0;
		if (position < 2) {
			outRect.top = this.spacing;
		}
		outRect.bottom = this.spacing;
	}
}
