/*
 * Robolectric tests of the screen that lists made videos, reached from ActTab through
 * StartAndHomeTest's helpers, plus ActCreation and ActGallery built directly. TestMediaStore puts
 * videos or photos on the device before a screen is built. Without it, the list starts empty. Rows
 * are found only after the RecyclerView is measured and laid out by hand. Results travel as intent
 * extras and are read back from shadows.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.gallery.SelectedPhotoAdapter;
import app.gallery.VideoAdapter;

import com.prirara.video.maker.activity.ActCreation;
import com.prirara.video.maker.activity.ActGallery;

import java.io.File;

/** My creations: Album opened from ActTab's Lottie button lists, opens and deletes the made videos; the other version's ActCreation and ActGallery started directly. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Test
    public void noVideosShowsEmptyViewThatOpensPhotos() {
        // validatedNetwork is a @Before of StartAndHomeTest that does not run here, so it is
        // called on a fresh instance; without a validated network the start tap opens nothing.
        new StartAndHomeTest().validatedNetwork();
        ActTab tab = StartAndHomeTest.reachActTab();
        tab.albumButton.performClick();
        // Album is built from the very intent ActTab started, so it receives the same extras.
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
        TestMediaStore.makeVideos();
        new StartAndHomeTest().validatedNetwork();
        ActTab tab = StartAndHomeTest.reachActTab();
        tab.albumButton.performClick();
        Album album = Robolectric.buildActivity(Album.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        assertEquals(2, album.videoList.size());
        // A RecyclerView creates view holders only during layout; without these two calls the
        // lookup below returns null.
        album.recyclerView.measure(1080, 1920);
        album.recyclerView.layout(0, 0, 1080, 1920);
        VideoAdapter.VideoViewHolder row = (VideoAdapter.VideoViewHolder) album.recyclerView.findViewHolderForAdapterPosition(0);
        row.rootView.performClick();
        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(Share1.class.getName(), share.getComponent().getClassName());
        // The chosen video's path travels in EXTRA_TEXT.
        assertEquals(album.videoList.get(0).filePath, share.getStringExtra(Intent.EXTRA_TEXT));

        row.toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete is confirmed through the dialog's positive button, and work posted to the
        // main looper runs before the list is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, album.videoList.size());
        assertTrue(new File(album.videoList.get(0).filePath).isFile());
        // The remaining list entry still exists, and exactly one of the two made video files is
        // left on disk.
        assertEquals(1, TestMediaStore.videos.stream().filter(File::exists).count());
    }

    @Test
    public void creationsScreenStartedDirectlyListsMadeVideos() throws Exception {
        TestMediaStore.makeVideos();
        ActCreation creation = Robolectric.buildActivity(ActCreation.class).setup().get();
        assertEquals(2, creation.adapter.getItemCount());
        // With videos present, the empty view is hidden.
        assertEquals(View.GONE, creation.findViewById(R.id.linearNoImages).getVisibility());
    }

    @Test
    public void galleryListsPhotosByAlbumAndReturnsChosenPath() throws Exception {
        TestMediaStore.makePhotos();
        ActGallery gallery = Robolectric.buildActivity(ActGallery.class).setup().get();
        // makePhotos puts three photos in a single folder, so there is one folder row and three
        // photo cells.
        assertEquals(1, gallery.folderAdapter.getItemCount());
        assertEquals(3, gallery.imageAdapter.getItemCount());
        gallery.folderRightList.measure(1080, 1920);
        gallery.folderRightList.layout(0, 0, 1080, 1920);
        // Position 1 rather than 0 shows that the returned path is the tapped photo, not simply
        // the first.
        SelectedPhotoAdapter.SelectedPhotoViewHolder photo = (SelectedPhotoAdapter.SelectedPhotoViewHolder) gallery.folderRightList.findViewHolderForAdapterPosition(1);
        // The tap waits until the cell's thumbnail has loaded.
        ThemeServer.waitFor(() -> photo.thumbView.getDrawable() != null);
        photo.selectView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The chosen photo's path comes back in the "imgUrl" extra with RESULT_OK.
        assertEquals(TestMediaStore.photos.get(1).getPath(), shadowOf(gallery).getResultIntent().getStringExtra("imgUrl"));
    }
}
