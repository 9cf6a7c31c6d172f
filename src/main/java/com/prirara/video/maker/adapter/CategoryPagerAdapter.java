/*
 * ActCategory's pager list: each position binds its thumbnail from images with Glide and, on tap,
 * copies that position's video link, zip link and photo count from CategoryThemes' parallel lists
 * into GetDatas.instance, sets its folder to ActCategory's selected category, and asks the
 * category screen to open the preview. images and those lists must stay index-aligned.
 */
package com.prirara.video.maker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.obdeMex.videostatusmaker.videostatusapp.R;
import com.prirara.video.maker.activity.ActCategory;
import com.prirara.video.maker.model.CategoryThemes;

import renvanix.libs.GetDatas;

import java.util.ArrayList;

/**
 * ActCategory's pager adapter: one page per theme of the loaded category with its thumbnail, in
 * place of the loading image. A tap fills
 * GetDatas.instance as Theme2 does and opens the preview.
 */
public class CategoryPagerAdapter extends RecyclerView.Adapter<CategoryPagerAdapter.PageHolder> {
    public final Activity activity;
    public final ArrayList<String> images;
    public final ActCategory category;

    public CategoryPagerAdapter(Activity activity, RecyclerViewPager pager, ArrayList<String> images, ActCategory category) {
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
        // Runs on every bind, so the loading image is hidden as soon as the first page is bound.
        ActCategory.loadingGif.setVisibility(View.GONE);
        Glide.with(activity).load(images.get(position)).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetDatas data = GetDatas.instance;
                // position is the one bound to this holder, so a tap reads the theme shown on that
                // page.
                data.videoLink = CategoryThemes.videoLinks.get(position);
                data.filterZip = CategoryThemes.filterZips.get(position);
                // The count is stored as text; a non-numeric value makes parseInt throw
                // NumberFormatException here.
                data.photoNumber = Integer.parseInt(CategoryThemes.photoNumbers.get(position));
                data.folderName = ActCategory.selectedCategory;
                // Called after all fields are set, so the preview sees the tapped theme's data.
                category.openPreview();
            }
        });
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public PageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img_view);
        }
    }
}
