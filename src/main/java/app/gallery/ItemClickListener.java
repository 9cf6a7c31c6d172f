/*
 * Callback that receives the clicked view and the item behind it.
 */
package app.gallery;

import android.view.View;

public interface ItemClickListener<T> {
   void onItemClick(View view, T item);
}
