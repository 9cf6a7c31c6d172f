/*
 * Callback the filter grid's adapter calls when scrolling nears the end of the list.
 */
package app.ui.screens;

public interface OnLoadMoreListener {
	void onLoadMore();
}
