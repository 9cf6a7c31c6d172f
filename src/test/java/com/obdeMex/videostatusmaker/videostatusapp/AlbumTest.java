package com.obdeMex.videostatusmaker.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My creations: Album opened from ActTab's Lottie button. */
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
}
