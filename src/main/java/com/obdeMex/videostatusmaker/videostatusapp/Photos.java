/*
 * onCreate builds one empty slot per photo the theme needs and the album and photo grids from
 * GetDatas. A photo tap sends it to ActCropPhoto for the selected slot, and onActivityResult
 * stores the crop in paths and moves to the next empty slot. The create button checks every slot
 * is filled, then runs the ffmpeg command from buildCommand, reporting to
 * ExportProgressSubscriber. Slot state lives in static fields, so it outlives any single instance.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.AlbumAdapter;
import app.gallery.ImagePathAdapter;
import app.gallery.ItemClickListener;
import app.gallery.SelectedPhotoAdapter;
import app.model.ImageData;
import app.storage.StorageUtils;
import app.ui.screens.ExportProgressSubscriber;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import renvanix.libs.GetDatas;
import renvanix.libs.crop.ActCropPhoto;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks the theme's photos into numbered slots, crops each with ActCropPhoto, then renders them
 * over the theme's sound with ffmpeg and opens Share1 on the video.
 */
public class Photos extends Activity {
    public static ArrayList<ImageData> selectedImages = new ArrayList<>();
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public static ArrayList<Uri> selectedUris = new ArrayList<>();
    public static int selectedCount;
    public static int photoIndex;
    public static boolean requireMinimum;
    /**
     * One entry per slot, in video order; an empty string marks a slot not yet filled.
     */
    public static ArrayList<String> paths = new ArrayList<>();
    public static ImagePathAdapter pathAdapter;
    /**
     * The slot that the next finished crop fills.
     */
    public static int selectedPosition;

    /** Seconds that each photo is shown. */
    public static final int SECONDS_PER_PHOTO = 3;

    public GetDatas data;
    public ImageStore imageStore;
    public SelectedPhotoAdapter photoAdapter;
    public ProgressDialog progressDialog;
    public TextView progressText;
    public long totalDuration;
    public String shareText;

    /** The photo picked for the slot that is being cropped. */
    public class ImageStore {
        /**
         * Read from data when the ImageStore is built, so data must be assigned first, as onCreate
         * does just before creating it.
         */
        public ArrayList<ImageData> items = data.images;
        public Boolean isBusy = false;

        public void refresh() {
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photos);
        data = GetDatas.instance;
        imageStore = new ImageStore();
        // Rebuilt on each create; with photoNumber 4 it becomes four empty strings, and create is
        // refused until none is left.
        paths = new ArrayList<>();
        for (int i = 0; i < data.photoNumber; i++) {
            paths.add("");
        }
        selectedPosition = 0;
        pathAdapter = new ImagePathAdapter(this, paths);
        RecyclerView slots = findViewById(R.id.rvSlots);
        slots.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        slots.setAdapter(pathAdapter);
        findViewById(R.id.btnCreateVideo).setOnClickListener(new CreateClickListener());

        data.loadImages();
        // With no albums the method stops after the toast, so the album and photo lists get no
        // adapters.
        if (data.imageBuckets.isEmpty()) {
            Toast.makeText(this, getString(R.string.no_photos), Toast.LENGTH_SHORT).show();
            return;
        }
        photoAdapter = new SelectedPhotoAdapter(this);
        photoAdapter.listener = new PhotoPickedListener();
        AlbumAdapter albumAdapter = new AlbumAdapter(this);
        albumAdapter.listener = new AlbumPickedListener();
        RecyclerView albums = findViewById(R.id.rvAlbums);
        albums.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        albums.setAdapter(albumAdapter);
        RecyclerView photos = findViewById(R.id.rvPhotos);
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        photos.setAdapter(photoAdapter);
    }

    public class AlbumPickedListener implements ItemClickListener<Object> {
        @Override
        public void onItemClick(View view, Object item) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /** A picked photo is cropped for the selected slot. */
    public class PhotoPickedListener implements ItemClickListener<Object> {
        @Override
        public void onItemClick(View view, Object item) {
            // Captured now, so the crop lands in the slot chosen when the photo was tapped, even
            // if selectedPosition changes meanwhile.
            photoIndex = selectedPosition;
            Intent intent = new Intent(Photos.this, ActCropPhoto.class);
            intent.putExtra("mUrl", Uri.parse(((ImageData) item).imagePath));
            // The request code is not checked on return, so any result reaching onActivityResult
            // is handled as a crop.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A cancelled crop can return a null intent, so the extra is read only when an intent
        // exists.
        String cropUrl = result == null ? null : result.getStringExtra("cropUrl");
        if (resultCode == RESULT_OK && cropUrl != null) {
            paths.set(photoIndex, cropUrl);
            selectedImages.addAll(imageStore.items);
            selectedPaths.add(cropUrl);
            selectedUris.add(Uri.fromFile(new File(cropUrl)));
            selectedCount++;
            imageStore.items.clear();
            // The next empty slot is chosen: with paths ["a", "", ""] it is 1. When none is empty,
            // indexOf gives -1 and the same slot stays selected, so another pick replaces that
            // crop.
            int next = paths.indexOf("");
            selectedPosition = next < 0 ? photoIndex : next;
        } else {
            data.removeImage(0);
        }
        imageStore.refresh();
        pathAdapter.notifyDataSetChanged();
    }

    /** Refuses a pick with an empty slot; otherwise renders the video. */
    public class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (paths.contains("")) {
                Toast.makeText(Photos.this, getString(R.string.select_photos, data.photoNumber), Toast.LENGTH_SHORT).show();
                return;
            }
            // Set before the render starts, so a second tap cannot start another ffmpeg run while
            // this one is going.
            if (imageStore.isBusy) {
                return;
            }
            imageStore.isBusy = true;
            progressDialog = new ProgressDialog(Photos.this);
            progressDialog.setMessage(getString(R.string.please_wait));
            // Not cancellable, so the user cannot dismiss it while ffmpeg writes the file.
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressText = new TextView(Photos.this);
            StorageUtils.appDir.mkdirs();
            // Named by the current time in milliseconds, so each render gets its own file in
            // appDir, whose folder mkdirs has just ensured.
            shareText = new File(StorageUtils.appDir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
            RxFFmpegInvoke.getInstance().runCommand(buildCommand(), new ExportProgressSubscriber(Photos.this));
        }
    }

    /**
     * Each slot's photo for SECONDS_PER_PHOTO seconds at the video size, joined in slot order,
     * with the theme's first .mp3 (if any) as the sound.
     */
    public String[] buildCommand() {
        ArrayList<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < paths.size(); i++) {
            // Each photo becomes a looped still input limited by -t to SECONDS_PER_PHOTO seconds;
            // input numbers follow slot order from 0.
            command.add("-loop");
            command.add("1");
            command.add("-t");
            command.add(String.valueOf(SECONDS_PER_PHOTO));
            command.add("-i");
            command.add(paths.get(i));
            // For 3 slots this gives "[0:v]scale=W:H,setsar=1,fps=25[v0];" and so on to [v2], so
            // every still has the same size, square pixels and frame rate before joining.
            filter.append("[").append(i).append(":v]scale=").append(data.videoWidth).append(":").append(data.videoHeight)
                    .append(",setsar=1,fps=25[v").append(i).append("];");
        }
        for (int i = 0; i < paths.size(); i++) {
            filter.append("[v").append(i).append("]");
        }
        // With 3 slots the tail reads "[v0][v1][v2]concat=n=3:v=1:a=0,format=yuv420p[v]": video
        // only, joined in order, in a pixel format most players accept.
        filter.append("concat=n=").append(paths.size()).append(":v=1:a=0,format=yuv420p[v]");
        // In seconds: 3 slots give 9.
        totalDuration = (long) paths.size() * SECONDS_PER_PHOTO;
        File[] themeFiles = new File(data.folderPath).listFiles();
        String sound = null;
        if (themeFiles != null) {
            for (File file : themeFiles) {
                // The first .mp3 in the order listFiles returns is used; any others are ignored.
                if (file.getName().endsWith(".mp3")) {
                    sound = file.getAbsolutePath();
                    break;
                }
            }
        }
        // Added after all photo inputs, so its input number equals paths.size().
        if (sound != null) {
            command.add("-i");
            command.add(sound);
        }
        command.add("-filter_complex");
        command.add(filter.toString());
        command.add("-map");
        command.add("[v]");
        if (sound != null) {
            command.add("-map");
            // With 3 photos the sound is input 3, mapped as "3:a".
            command.add(paths.size() + ":a");
            // Ends the output at the shorter of the video and the sound.
            command.add("-shortest");
        }
        command.add("-c:v");
        command.add("libx264");
        command.add(shareText);
        return command.toArray(new String[0]);
    }
}
