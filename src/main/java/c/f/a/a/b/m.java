package c.f.a.a.b;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import c.d.b.c.a_2;

import com.bumptech.glide.Glide;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.obdeMex.videostatusmaker.videostatusapp.R;
import com.prirara.video.maker.activity.ActCategory;

import renvanix.libs.GetDatas;

import java.util.ArrayList;

/**
 * The other version's category pager adapter, under the name ActCategory uses: one page per theme
 * of the loaded category with its thumbnail, in place of the loading image. A tap fills
 * GetDatas.instance as Theme2 does and opens the preview.
 */
public class m extends RecyclerView.Adapter<m.PageHolder> {
    public final Activity activity;
    public final ArrayList<String> images;
    public final ActCategory category;

    public m(Activity activity, RecyclerViewPager pager, ArrayList<String> images, ActCategory category) {
        this.activity = activity;
        this.images = images;
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(activity).inflate(R.layout.grid_list_items, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, final int position) {
        ActCategory.loadingGif.setVisibility(View.GONE);
        Glide.with(activity).load(images.get(position)).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetDatas data = GetDatas.instance;
                data.title = a_2.d.get(position);
                data.subtitle = a_2.c_4.get(position);
                data.sampleSize = Integer.valueOf(a_2.e.get(position));
                data.folderName = c.j.a.a_2.o;
                category.openPreview();
            }
        });
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public PageHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_view);
        }
    }
}
