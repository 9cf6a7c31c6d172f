package com.obdeMex.videostatusmaker.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.gallery.VideoAdapter;
import app.storage.StorageUtils;

import java.io.File;

/** My creations: Album opened from ActTab's Lottie button lists, opens and deletes the made videos. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Test
    public void noVideosShowsEmptyViewThatOpensPhotos() {
        new StartAndHomeTest().validatedNetwork();
        ActTab tab = StartAndHomeTest.reachActTab();
        tab.statusSaverAnimation.performClick();
        Album album = Robolectric.buildActivity(Album.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        assertTrue(album.videoList.isEmpty());
        View empty = album.findViewById(R.id.linearNoImages);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        Intent photos = shadowOf(album).getNextStartedActivity();
        assertEquals(Photos.class.getName(), photos.getComponent().getClassName());
    }

    @Test
    public void listsMadeVideosOpensOneInShare1AndDeletesOneAfterConfirm() throws Exception {
        StorageUtils.appDir.mkdirs();
        TestMediaStore.videos.clear();
        for (String name : new String[] {"video_1.mp4", "video_2.mp4"}) {
            File video = new File(StorageUtils.appDir, name);
            new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=1", video.getPath()).start().waitFor();
            TestMediaStore.videos.add(video);
        }
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        new StartAndHomeTest().validatedNetwork();
        ActTab tab = StartAndHomeTest.reachActTab();
        tab.statusSaverAnimation.performClick();
        Album album = Robolectric.buildActivity(Album.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        assertEquals(2, album.videoList.size());
        album.recyclerView.measure(1080, 1920);
        album.recyclerView.layout(0, 0, 1080, 1920);
        VideoAdapter.VideoViewHolder row = (VideoAdapter.VideoViewHolder) album.recyclerView.findViewHolderForAdapterPosition(0);
        row.rootView.performClick();
        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(Share1.class.getName(), share.getComponent().getClassName());
        assertEquals(album.videoList.get(0).name, share.getStringExtra(Intent.EXTRA_TEXT));

        row.toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, album.videoList.size());
        assertTrue(new File(album.videoList.get(0).name).isFile());
        assertEquals(1, TestMediaStore.videos.stream().filter(File::exists).count());
    }
}
