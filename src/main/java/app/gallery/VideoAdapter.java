/*
 * Lists saved videos from a list of file records, showing the thumbnail, title, file modification
 * time and a formatted duration. Tapping a row opens the share screen through ShareClickListener.
 * Each row's toolbar gets the share menu, whose delete item asks for confirmation and then removes
 * the video through DeleteVideoDialogListener. The videos list is shared with those listeners,
 * which read and change it by index.
 */
package app.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FileRecord;
import app.storage.StorageUtils;

import renvanix.libs.GetDatas;

import com.obdeMex.videostatusmaker.videostatusapp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoAdapter extends RecyclerView.Adapter {
   public Activity activity;
   public GetDatas data;
   /**
    * Set by ShareClickListener just before it reads the chosen video's path.
    */
   public int selectedPosition;
   public ArrayList<FileRecord> videos;

   public VideoAdapter(Activity activity, ArrayList<FileRecord> videos) {
      this.videos = videos;
      this.activity = activity;
      this.data = GetDatas.instance;
   }

   public int getItemCount() {
      return this.videos.size();
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      VideoAdapter.VideoViewHolder videoHolder = (VideoAdapter.VideoViewHolder)holder;
      File file = new File(this.videos.get(position).filePath);
      Date modifiedDate = new Date(file.lastModified());
      // Formats the file's last-modified time in the default locale; hh is the 12-hour hour field.
      String dateText = (new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")).format(modifiedDate);
      TextView durationView = videoHolder.durationView;
      long duration = this.videos.get(position).duration;
      File appDir = StorageUtils.appDir;
      Integer zero = 0;
      String durationText;
      // Any duration under one second is shown as 00:00.
      if(duration < 1000L) {
         durationText = String.format("%02d:%02d", zero, zero);
      } else {
         // milliseconds to [hh:]mm:ss
         long totalSeconds = duration / 1000L;
         long hours = totalSeconds / 3600L;
         long hourSeconds = hours * 3600L;
         // seconds is what remains after whole hours and minutes: 3725000 ms gives 3725 s, which
         // is 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
         long seconds = totalSeconds - ((totalSeconds - hourSeconds) / 60L * 60L + hourSeconds);
         long minutes = totalSeconds % 3600L / 60L;
         // The hour field appears only when there is at least one full hour, so 125 s is shown as
         // 02:05.
         durationText = hours == 0L ? String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds))
                 : String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
      }

      durationView.setText(durationText);
      com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(this.videos.get(position).filePath).into(videoHolder.thumbView);
      videoHolder.nameView.setText(this.videos.get(position).title);
      videoHolder.dateView.setText(dateText);
      videoHolder.rootView.setOnClickListener(new ShareClickListener(this, position));
      Toolbar toolbar = videoHolder.toolbar;
      // A new menu listener is made on each bind and is tied to this row's record rather than its
      // position, so delete looks up the record's current index when the item is picked.
      VideoAdapter.VideoMenuListener menuListener = new VideoAdapter.VideoMenuListener(this.videos.get(position));
      // Clearing first keeps a recycled row's toolbar from holding the menu twice.
      toolbar.getMenu().clear();
      toolbar.inflateMenu(R.menu.sharemenu);
      toolbar.setOnMenuItemClickListener(menuListener);
   }

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new VideoAdapter.VideoViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.album_item, parent, false));
   }

   public class VideoMenuListener implements Toolbar.OnMenuItemClickListener {
      public final VideoAdapter adapter = VideoAdapter.this;
      public FileRecord video;

      public VideoMenuListener(FileRecord video) {
         this.video = video;
      }

      /**
       * Every item reports itself as handled; delete first asks, and a confirm removes the video.
       */
      public boolean onMenuItemClick(MenuItem item) {
         if(item.getItemId() == R.id.action_delete) {
            // The index is taken when the dialog opens, and DeleteVideoDialogListener removes the
            // entry at that index when the user confirms.
            new AlertDialog.Builder(this.adapter.activity).setMessage(R.string.delete_video)
                    .setPositiveButton(R.string.yes, new DeleteVideoDialogListener(this, this.adapter.videos.indexOf(this.video)))
                    .setNegativeButton(R.string.no, null).show();
         }
         return true;
      }
   }

   public class VideoViewHolder extends RecyclerView.ViewHolder {
      public TextView dateView;
      public TextView durationView;
      public TextView nameView;
      public View rootView;
      public Toolbar toolbar;
      public ImageView thumbView;

      public VideoViewHolder(View view) {
         super(view);
         // The click target is the inner item view, not the whole row.
         this.rootView = view.findViewById(R.id.viewItems);
         this.thumbView = (ImageView)view.findViewById(R.id.imgVideos);
         this.durationView = (TextView)view.findViewById(R.id.txtDuration);
         this.nameView = (TextView)view.findViewById(R.id.txtName);
         this.dateView = (TextView)view.findViewById(R.id.txtDate);
         this.toolbar = (Toolbar)view.findViewById(R.id.appToolbar);
      }
   }
}
