package renvanix.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that trades places with emptyView. The list is hidden and emptyView shown whenever
 * the adapter has zero items.
 */
public class EmptyRecyclerView extends RecyclerView {
   
	/**
	 * <pre>
	 * 
	 *   *********************************************************
	 * 
	 *   NAME      :- EmptyRecyclerView class
	 *   PURPOSE   :- Use to Manage RecylerView					*
	 *   *********************************************************
	 * </pre>
	 */

	public View emptyView;
	public RecyclerView.AdapterDataObserver dataObserver = new EmptyObserver();

	public EmptyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		// The observer leaves the previous adapter first, so it is never registered twice.
		if (getAdapter() != null) {
			getAdapter().unregisterAdapterDataObserver(dataObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(dataObserver);

		}

		// This runs once right away so visibility is correct before any data change. setEmptyView
		// does not refresh, so call it before setAdapter.
		dataObserver.onChanged();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}

	public class EmptyObserver extends RecyclerView.AdapterDataObserver {

		// Shows the empty view instead of the list while the adapter has no items.
		@Override
		public void onChanged() {
			RecyclerView.Adapter adapter = getAdapter();
			// With no adapter or no empty view, visibility is left as is. Only onChanged is
			// overridden, so item-range notifications do not update it.
			if (adapter != null && emptyView != null) {
				if (adapter.getItemCount() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.GONE);
					setVisibility(View.VISIBLE);
				}
			}
			

		}
	}

}
