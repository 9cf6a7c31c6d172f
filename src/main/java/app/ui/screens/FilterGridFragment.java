/*
 * Fetches a JSON list of entries, shows it in a two-column grid ten entries at a time, and opens
 * the preview screen for a tapped entry. onCreateView prepares folders and shared StorageUtils
 * state, then starts LoadFiltersTask. That task downloads, shuffles and parses the first page in
 * the background and builds the grid in onPostExecute. Further pages come from the adapter's
 * scroll listener through onLoadMore, which shows a full-width loading row and one second later
 * parses the next slice of jsonArray into items. items, jsonArray, skippedEntries and hasMoreData
 * are shared by both paths, and a tap copies its entry into the shared GetDatas instance before
 * Preview starts.
 */
package app.ui.screens;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.config.AppConfig;
import app.storage.StorageUtils;

import renvanix.libs.GetDatas;

import com.obdeMex.videostatusmaker.videostatusapp.Album;
import com.obdeMex.videostatusmaker.videostatusapp.Preview;
import com.obdeMex.videostatusmaker.videostatusapp.R;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterGridFragment extends Fragment {

	public RecyclerView recyclerView;
	public FilterAdapter adapter;
	/**
	 * Length of the first page. LoadFiltersTask replaces the 6 with 10, or with the array length
	 * when fewer than 10 entries came back.
	 */
	public int pageSize = 6;

	public GetDatas dataProvider;
	public List<FilterItem> items = new ArrayList();

	/**
	 * Cleared once a page reaches the end of jsonArray. While it is false the adapter's isLoading
	 * stays true, so no further page is requested.
	 */
	public Boolean hasMoreData = Boolean.valueOf(true);
	/**
	 * It is static, so the last fragment to run onCreateView sets it for every instance.
	 */
	public static String cachePath;
	public ImageView gifView;
	public View rootView;
	public int  screenWidth;
	/**
	 * Stays null until a feed is parsed. onLoadMore and onPostExecute test it to tell that the
	 * load failed.
	 */
	public JSONArray jsonArray = null;
	/**
	 * Entries left out of items because a key is missing or PhotoNumber is not a number. The next
	 * page starts that many entries past items.size().
	 */
	public int skippedEntries = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_football, container, false);

		// The screen width in pixels is kept for sizing each grid cell in onBindViewHolder.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;

		this.dataProvider = GetDatas.instance;
		this.items = new ArrayList();

		gifView = rootView.findViewById(R.id.gifViews);
		Glide.with(getActivity().getApplicationContext()).load(R.drawable.gif_renvanix).into(gifView);

		// Creates the app folder and the temp zip folder, with any parents, when they are missing.
		File appFolder = new File(StorageUtils.getExternalAppDir(getActivity()).getAbsolutePath().toString());
		if (!appFolder.exists()) {
			appFolder.mkdirs();
		}
		cachePath = StorageUtils.getTempZipDir(getActivity()).getAbsolutePath().toString();
		File themesFolder = new File(cachePath);
		if (!themesFolder.exists()) {
			themesFolder.mkdirs();
		}
		// The adapter reads tempDir while binding, and a click hands selectedCategory on, so both
		// must be set before the list loads.
		StorageUtils.selectedCategory = StorageUtils.categoryNew;
		StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryNew);
		AdManagerInterstitialAd albumAd = Album.interstitialAd;
		String url = "" + Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://") + "Before_After/before_after.json";
		try {
			// Without a connection only a toast is shown and no grid is built, since
			// setupRecyclerView runs only from onPostExecute.
			boolean isNetworkConnected = GetDatas.isNetworkConnected(getActivity());
			if (isNetworkConnected) {
				StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
				new LoadFiltersTask(url).execute(new String[0]);
			} else {
				Toast.makeText(getActivity(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}

		return rootView;
	}


	public void setupRecyclerView() {
		try {
			this.recyclerView = rootView.findViewById(R.id.recyclerView_data);
			// Two spans, vertical orientation (1), not reversed.
			GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, 1, false);
			layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					int viewType = FilterGridFragment.this.adapter.getItemViewType(position);
					// Entries (type 0) take one column, and the loading row (type 1) spans both.
					return (viewType == 0 || viewType == 2) ? 1 : 2;
				}
			});
			// The spacing is the _10sdp dimension in pixels; the decoration uses only that value,
			// not the span count or the edge flag.
			this.recyclerView.addItemDecoration(new GridSpacingDecoration(2, (int) getResources().getDimension(R.dimen._10sdp), true));
			this.recyclerView.setLayoutManager(layoutManager);
			// The adapter's constructor reads the layout manager from recyclerView, so
			// setLayoutManager must run first or the scroll listener would hold a null manager.
			this.adapter = new FilterAdapter();
			this.recyclerView.setAdapter(this.adapter);
			// The loading animation is hidden once the grid exists, even when no entries were
			// added.
			gifView.setVisibility(View.GONE);
			this.adapter.onLoadMoreListener = new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					// A null item is drawn as the loading row at the end of the list.
					FilterGridFragment.this.items.add(null);
					FilterGridFragment.this.adapter.notifyItemInserted(FilterGridFragment.this.items.size() - 1);
					// The Handler is created on the thread that calls onLoadMore, so the removal
					// and the parsing of the next page run there after one second.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							FilterGridFragment.this.items.remove(FilterGridFragment.this.items.size() - 1);
							// After the removal, the new size equals the index the placeholder
							// had.
							FilterGridFragment.this.adapter.notifyItemRemoved(FilterGridFragment.this.items.size());
							// No list was loaded, so there is no next page.
							if (FilterGridFragment.this.jsonArray == null) {
								return;
							}
							// The next page starts past every entry already read, whether added or
							// skipped. Example: 10 read, 2 skipped and 8 added gives a start of 8
							// + 2 = 10 and an end of 20.
							int startPos = FilterGridFragment.this.items.size() + FilterGridFragment.this.skippedEntries;
							int endPos = startPos + 10;
							// A slice that runs past or exactly to the end clears hasMoreData.
							// With 23 entries the slice 20 to 30 is cut to 23; with 20 entries the
							// slice 10 to 20 ends the list.
							if (FilterGridFragment.this.jsonArray.length() < endPos) {
								FilterGridFragment.this.hasMoreData = Boolean.valueOf(false);
								endPos = FilterGridFragment.this.jsonArray.length();
							} else if (endPos == FilterGridFragment.this.jsonArray.length()) {
								FilterGridFragment.this.hasMoreData = Boolean.valueOf(false);
							}
							for (int i = startPos; i < endPos; i++) {
								JSONObject jsonObject = null;
								try {
									jsonObject = FilterGridFragment.this.jsonArray.getJSONObject(i);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								FilterItem filterItem = new FilterItem();
								try {
									// An entry missing a key, or with a PhotoNumber that is not a
									// number, is left out, as on the first page.
									filterItem.showImage = jsonObject.getString("Show_Image");
									// The value is discarded. This read only makes an entry
									// without Filter_Name be skipped.
									jsonObject.getString("Filter_Name");
									filterItem.filterZip = jsonObject.getString("Filter_Zip");
									filterItem.videoLink = jsonObject.getString("VideoLink");
									filterItem.photoNumber = String.valueOf(jsonObject.getInt("PhotoNumber"));
									filterItem.size = jsonObject.getString("Size");
									filterItem.song = jsonObject.getString("Song");
									filterItem.artist = jsonObject.getString("Artist");
									filterItem.album = jsonObject.getString("Album");
									filterItem.creditBy = jsonObject.getString("Creditby");
									filterItem.uploadBy = jsonObject.getString("Uploadby");
									filterItem.description = jsonObject.getString("Description");
								} catch (JSONException e) {
									e.printStackTrace();
									FilterGridFragment.this.skippedEntries++;
									continue;
								}
								FilterGridFragment.this.items.add(filterItem);
							}
							// The whole list is refreshed, since the placeholder was removed and
							// several entries were added.
							FilterGridFragment.this.adapter.notifyDataSetChanged();
							// isLoading is released only while more data remains, so after the
							// last page the scroll listener requests nothing more.
							if (FilterGridFragment.this.hasMoreData.booleanValue()) {
								FilterGridFragment.this.adapter.isLoading = false;
							}
						}
					}, 1000);
				}
			};
		} catch (Exception e) {
		}
	}

	/**
	 * Holder for the full-width loading row.
	 */
	public static class LoadingViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar loadingBar;

		public LoadingViewHolder(View itemView) {
			super(itemView);
			this.loadingBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
		}
	}

	/**
	 * Holder for one entry: its thumbnail, a progress bar for the image load, and the outer layout
	 * that bind resizes.
	 */
	public static class FilterItemViewHolder extends RecyclerView.ViewHolder {
		public ImageView thumbnailView;
		public ProgressBar itemProgressBar;
		public RelativeLayout itemLayout;

		public FilterItemViewHolder(View itemView) {
			super(itemView);
			this.thumbnailView = (ImageView) itemView.findViewById(R.id.img_view);
			this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.rel_item);
			this.itemProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBarGridList);
		}
	}

	/**
	 * Binds items to the grid and watches scrolling to ask for the next page through
	 * onLoadMoreListener. isLoading blocks repeat requests until a page is in.
	 */
	public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public int totalItemCount;
		public String categoryFolder;
		public int lastVisibleItem;
		public OnLoadMoreListener onLoadMoreListener;
		public boolean isLoading;
		/**
		 * How close to the end, in items, the last visible position may come before another page
		 * is requested.
		 */
		public int visibleThreshold = 5;

		public FilterAdapter() {

			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) FilterGridFragment.this.recyclerView.getLayoutManager();
			FilterGridFragment.this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					FilterAdapter.this.totalItemCount = linearLayoutManager.getItemCount();
					FilterAdapter.this.lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
					// Example: with 20 items, a last visible position of 15 gives 20 <= 15 + 5, so
					// a page is requested; at position 14 it is not.
					if (!FilterAdapter.this.isLoading && FilterAdapter.this.totalItemCount <= FilterAdapter.this.lastVisibleItem + FilterAdapter.this.visibleThreshold) {
						if (FilterAdapter.this.onLoadMoreListener != null) {
							FilterAdapter.this.onLoadMoreListener.onLoadMore();
						}
						// The flag is set after the call, but onLoadMore only posts delayed work,
						// so it is in place before that work can reset it.
						FilterAdapter.this.isLoading = true;
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return FilterGridFragment.this.items == null ? 0 : FilterGridFragment.this.items.size();
		}

		@Override
		public int getItemViewType(int position) {

			// The null placeholder is type 1 and every real entry is type 0.
			return ((FilterItem) FilterGridFragment.this.items.get(position)) == null ? 1 : 0;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof FilterItemViewHolder) {

				final FilterItem item = (FilterItem) FilterGridFragment.this.items.get(position);
				final FilterItemViewHolder itemHolder = (FilterItemViewHolder) holder;
				// Each bind stores the current tempDir path, and a click hands on whatever the
				// most recent bind stored; tempDir is set in onCreateView.
				this.categoryFolder = StorageUtils.tempDir.getAbsolutePath().toString();
				File tempDir = new File(this.categoryFolder);
				if (!tempDir.exists()) {
					tempDir.mkdirs();
				}
				int baseWidth = (int) FilterGridFragment.this.getResources().getDimension(R.dimen._145sdp);
				int baseHeight = (int) FilterGridFragment.this.getResources().getDimension(R.dimen._263sdp);
				// The width is the screen width divided by 2.3, and the height keeps the ratio of
				// the two dimension resources. Example: 1080 px gives 469, and the height is 469 ×
				// the height dimension ÷ the width dimension.
				int cellWidth = (int) (((double) FilterGridFragment.this.screenWidth) / 2.3d);
				int cellHeight = (cellWidth * baseHeight) / baseWidth;
				itemHolder.itemLayout.getLayoutParams().width = cellWidth;
				itemHolder.itemLayout.getLayoutParams().height = cellHeight;
				RequestOptions options = new RequestOptions();
				RequestManager requestManager = Glide.with(FilterGridFragment.this.getActivity().getApplicationContext());
				synchronized (requestManager) {
					requestManager.setDefaultRequestOptions(options);
				}
				// Both callbacks return false, so Glide still delivers the image or the failure to
				// the ImageView.
				requestManager.load(item.showImage).listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// 0 is View.VISIBLE, so the spinner stays shown after a failed load.
						itemHolder.itemProgressBar.setVisibility(0);
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						itemHolder.itemProgressBar.setVisibility(View.GONE);
						return false;
					}
				}).into(itemHolder.thumbnailView);

				itemHolder.thumbnailView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Passes the entry through the shared GetDatas instance, not Intent
						// extras. folderPath holds the artist until Preview sets the theme
						// folder there.
						GetDatas.categoryFolder = FilterAdapter.this.categoryFolder;
						FilterGridFragment.this.dataProvider.category = StorageUtils.selectedCategory;
						FilterGridFragment.this.dataProvider.videoLink = item.videoLink;
						FilterGridFragment.this.dataProvider.filterZip = item.filterZip;
						// PhotoNumber holds an integer: entries without one are not listed.
						FilterGridFragment.this.dataProvider.photoNumber = Integer.parseInt(item.photoNumber);
						FilterGridFragment.this.dataProvider.size = item.size;
						FilterGridFragment.this.dataProvider.folderName = item.song;
						FilterGridFragment.this.dataProvider.folderPath = item.artist;
						FilterGridFragment.this.dataProvider.album = item.album;
						FilterGridFragment.this.dataProvider.creditBy = item.creditBy;
						FilterGridFragment.this.dataProvider.uploadBy = item.uploadBy;
						FilterGridFragment.this.dataProvider.description = item.description;


						Intent intent = new Intent(FilterGridFragment.this.getActivity(), Preview.class);
						FilterGridFragment.this.startActivity(intent);
					}
				});
			} else if (holder instanceof LoadingViewHolder) {
				((LoadingViewHolder) holder).loadingBar.setIndeterminate(true);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Any other view type returns null. The span lookup allows type 2, but getItemViewType() never
			// returns it.
			if (viewType == 0) {
				return new FilterItemViewHolder(LayoutInflater.from(FilterGridFragment.this.getActivity()).inflate(R.layout.grid_list_items, parent, false));
			}
			if (viewType == 1) {
				return new LoadingViewHolder(LayoutInflater.from(FilterGridFragment.this.getActivity()).inflate(R.layout.layout_loading_item, parent, false));
			}
			return null;
		}

	}


	/**
	 * Downloads the feed and stores its raw text and parsed form in AppConfig. It shuffles the
	 * Applications array and parses the first page into items. The result string is always null.
	 */
	public class LoadFiltersTask extends AsyncTask<String, Boolean, String> {
		public String configUrl;

		public LoadFiltersTask(String configUrl) {
			this.configUrl = configUrl;
		}

		@Override
		public void onPreExecute() {
		}

		@Override
		public String doInBackground(String... args) {
			try {
				// Lines are joined without separators, which the JSON parser does not need.
				StringBuilder result = new StringBuilder();
				HttpURLConnection urlConnection = null;
				try {
					URL u = new URL("" + this.configUrl);
					urlConnection = (HttpURLConnection) u.openConnection();
					BufferedReader r = new BufferedReader(new InputStreamReader(new BufferedInputStream(urlConnection.getInputStream())));
					while (true) {
						String inputLine = r.readLine();
						if (inputLine == null) {
							break;
						}
						result.append(inputLine);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Partial text is not parsed.
					result.setLength(0);
				} finally {
					if (urlConnection != null) urlConnection.disconnect();
				}
				// A failed read leaves empty text here, and that text does not parse.
				AppConfig.configText = result.toString();
				// If parsing fails, AppConfig.configJson is cleared, so no earlier list is shown.
				try {
					AppConfig.configJson = new JSONObject(AppConfig.configText);
				} catch (JSONException e) {
					AppConfig.configJson = null;
				}
				if (AppConfig.configJson != null) {
					// A feed without Applications throws, and the outer catch takes it, so
					// jsonArray keeps its old value and no items are added.
					FilterGridFragment.this.jsonArray = AppConfig.configJson.getJSONArray("Applications");
					JSONArray jsonArray = FilterGridFragment.this.jsonArray;
					Random rnd = new Random();
					// Fisher–Yates shuffle in place: walking down from the end, each position
					// swaps with a random index at or below it, so each load shows a new order.
					// Example with 3 entries: index 2 swaps with one of 0 to 2, then index 1 swaps
					// with 0 or 1.
					for (int i = jsonArray.length() - 1; i >= 0; i--) {
						int j = rnd.nextInt(i + 1);
						Object object = jsonArray.get(j);
						jsonArray.put(j, jsonArray.get(i));
						jsonArray.put(i, object);
					}
					FilterGridFragment.this.jsonArray = jsonArray;
					// pageSize becomes the smaller of 10 and the length, matching the 10-entry
					// slices that onLoadMore reads next.
					if (FilterGridFragment.this.jsonArray.length() >= 10) {
						FilterGridFragment.this.pageSize = 10;
					} else {
						FilterGridFragment.this.pageSize = FilterGridFragment.this.jsonArray.length();
					}
					// An entry missing a key, or with a PhotoNumber that is not a number, is left
					// out and the next entry is read.
					for (int i = 0; i < FilterGridFragment.this.pageSize; i++) {
						try {
							JSONObject jsonObject = FilterGridFragment.this.jsonArray.getJSONObject(i);
							FilterItem filterItem = new FilterItem();
							filterItem.showImage = jsonObject.getString("Show_Image");
							jsonObject.getString("Filter_Name");
							filterItem.filterZip = jsonObject.getString("Filter_Zip");
							filterItem.videoLink = jsonObject.getString("VideoLink");
							filterItem.photoNumber = String.valueOf(jsonObject.getInt("PhotoNumber"));
							filterItem.size = jsonObject.getString("Size");
							filterItem.song = jsonObject.getString("Song");
							filterItem.artist = jsonObject.getString("Artist");
							filterItem.album = jsonObject.getString("Album");
							filterItem.creditBy = jsonObject.getString("Creditby");
							filterItem.uploadBy = jsonObject.getString("Uploadby");
							filterItem.description = jsonObject.getString("Description");
							FilterGridFragment.this.items.add(filterItem);
						} catch (JSONException e) {
							// Counted so that onLoadMore starts past this entry and does not read
							// it again.
							FilterGridFragment.this.skippedEntries++;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			try {
				// Runs even when loading failed, so the grid is built with whatever items were
				// added. A failed load also tells the user.
				FilterGridFragment.this.setupRecyclerView();
				if (FilterGridFragment.this.jsonArray == null) {
					Toast.makeText(getActivity(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
		}
	}

}
