package com.obdeMex.videostatusmaker.videostatusapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's media store for tests: one "Camera" album of the photo files a test makes, the videos it makes; inserted rows get ids. */
public class TestMediaStore extends ContentProvider {
    static final List<File> photos = new ArrayList<>();
    static final List<File> videos = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; uri.getPath().contains("images") && i < photos.size(); i++) {
            cursor.newRow().add("_data", photos.get(i).getAbsolutePath()).add("_id", i + 1)
                    .add("bucket_display_name", "Camera").add("bucket_id", "1").add("datetaken", i);
        }
        for (int i = 0; uri.getPath().contains("video") && i < videos.size(); i++) {
            if (selectionArgs == null || selectionArgs[0].equals(videos.get(i).getAbsolutePath())) {
                cursor.newRow().add("_data", videos.get(i).getAbsolutePath()).add("_id", i + 1).add("title", videos.get(i).getName())
                        .add("duration", 1000).add("datetaken", i);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
