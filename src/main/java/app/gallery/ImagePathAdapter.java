/*
 * Shows a strip of slots from a list of file paths. Each non-empty path is decoded into a bitmap
 * on the binding thread, and the image is hidden for empty-string slots. The slot whose index
 * equals Photos.selectedPosition shows a selection frame. Tapping any slot goes through
 * SelectPositionClickListener, which changes that index and refreshes Photos.pathAdapter.
 */
package app.gallery;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdeMex.videostatusmaker.videostatusapp.Photos;
import com.obdeMex.videostatusmaker.videostatusapp.R;

import java.util.ArrayList;

public class ImagePathAdapter extends RecyclerView.Adapter {
   public Context context = null;
   /**
    * The constructor may replace this with null; getItemCount then reports zero.
    */
   public ArrayList<String> paths = new ArrayList<>();

   public ImagePathAdapter(Context context, ArrayList<String> paths) {
      this.context = context;
      this.paths = paths;
   }

   public int getItemCount() {
      ArrayList<String> currentPaths = this.paths;
      int count;
      if(currentPaths != null) {
         count = currentPaths.size();
      } else {
         count = 0;
      }

      return count;
   }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty string marks a slot with no image; other paths are decoded with default
        // options, so each bind reads the whole file at full size.
        if(!this.paths.get(position).equals("")) {
            ((ImagePathAdapter.ImagePathViewHolder) holder).thumbView.setImageBitmap(BitmapFactory.decodeFile(this.paths.get(position), new BitmapFactory.Options()));
            ((ImagePathAdapter.ImagePathViewHolder) holder).thumbView.setVisibility(View.VISIBLE);
        } else {
            ((ImagePathAdapter.ImagePathViewHolder) holder).thumbView.setVisibility(View.GONE);
        }

        // Only one slot can match the shared index, so at most one frame is visible after a full
        // refresh.
        if(Photos.selectedPosition == position) {
            ((ImagePathViewHolder) holder).selectedFrame.setVisibility(View.VISIBLE);
        } else {
            ((ImagePathViewHolder) holder).selectedFrame.setVisibility(View.GONE);
        }

        // The listener keeps the adapter position from bind time.
        holder.itemView.setOnClickListener(new SelectPositionClickListener(this, position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ImagePathAdapter.ImagePathViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_photo_item, parent, false));
   }

   public class ImagePathViewHolder extends RecyclerView.ViewHolder {
      public FrameLayout frameView;
      public FrameLayout selectedFrame;
      public ImageView thumbView;

      public ImagePathViewHolder(View view) {
         super(view);
         this.thumbView = (ImageView)view.findViewById(R.id.selectImg);
         this.frameView = (FrameLayout)view.findViewById(R.id.frameSelect);
         TextView numberView = (TextView)view.findViewById(R.id.txtNumber);
         ImageView selectThumbView = (ImageView)view.findViewById(R.id.imgSelectThumb);
         this.selectedFrame = (FrameLayout)view.findViewById(R.id.fl_image_selected);
      }
   }
}
