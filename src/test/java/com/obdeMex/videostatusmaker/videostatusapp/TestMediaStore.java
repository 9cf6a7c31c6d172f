/*
 * Serves as a fake media content provider whose rows come from two static file lists filled by
 * makePhotos and makeVideos. Each make method first writes its files with an external ffmpeg
 * process, then registers this class under the "media" authority. So a maker must run before the
 * app queries the store. query chooses photo rows or video rows by the URI path, and it filters
 * videos by the selection. insert, delete and update store nothing.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import app.storage.StorageUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The device's media store for tests: one "Camera" album of the photo files a test makes, the videos it makes; inserted rows get ids. */
public class TestMediaStore extends ContentProvider {
    /**
     * Static, so every instance Robolectric creates reads the same files; makePhotos clears and
     * refills it.
     */
    static final List<File> photos = new ArrayList<>();
    static final List<File> videos = new ArrayList<>();

    /** Three one-colour photos in a new folder, listed in this store, which is installed as "media". */
    static void makePhotos() throws Exception {
        File camera = Files.createTempDirectory("camera").toFile();
        photos.clear();
        for (String color : new String[] {"red", "blue", "green"}) {
            File photo = new File(camera, color + ".jpg");
            // Needs an ffmpeg binary on the PATH. The exit code from waitFor is not checked.
            new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=" + color + ":s=90x160", "-frames:v", "1", photo.getPath()).start().waitFor();
            photos.add(photo);
        }
        // After this, content URIs with the "media" authority resolve to this class.
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    /** Two one-second videos in the app's output folder, listed in this store, which is installed as "media". */
    static void makeVideos() throws Exception {
        StorageUtils.appDir.mkdirs();
        videos.clear();
        for (String name : new String[] {"video_1.mp4", "video_2.mp4"}) {
            File video = new File(StorageUtils.appDir, name);
            // -y lets ffmpeg overwrite videos left in appDir by an earlier run.
            new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=1", video.getPath()).start().waitFor();
            videos.add(video);
        }
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Matches paths such as /external/images/media. Ids start at 1, so the first photo, red,
        // gets _id 1.
        for (int i = 0; uri.getPath().contains("images") && i < photos.size(); i++) {
            // MatrixCursor ignores any named column that is not in the projection, so callers get
            // only the columns they asked for.
            cursor.newRow().add("_data", photos.get(i).getAbsolutePath()).add("_id", i + 1)
                    .add("bucket_display_name", "Camera").add("bucket_id", "1").add("datetaken", i);
        }
        for (int i = 0; uri.getPath().contains("video") && i < videos.size(); i++) {
            String path = videos.get(i).getAbsolutePath();
            // With no selection args every video is listed. A selection containing "like" matches
            // on a substring with the % signs removed, so "%video_1%" matches …/video_1.mp4. Any
            // other selection needs the exact path.
            if (selectionArgs == null || (selection.contains("like") ? path.contains(selectionArgs[0].replace("%", "")) : path.equals(selectionArgs[0]))) {
                cursor.newRow().add("_data", path).add("_id", i + 1).add("title", videos.get(i).getName())
                        .add("duration", 1000).add("datetaken", i);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // With three photos this returns the URI with id 4 appended. No row is stored, so a later
        // query does not list it.
        return ContentUris.withAppendedId(uri, photos.size() + 1);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
