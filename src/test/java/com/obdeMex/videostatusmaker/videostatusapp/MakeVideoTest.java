package com.obdeMex.videostatusmaker.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.screens.FilterGridFragment;

import renvanix.libs.GetDatas;

import java.io.File;

/** Catalogue and making a video: Categories tile -> Theme2 -> Preview -> Photos, and the Videos tab, against the stand-in theme server. */
@RunWith(RobolectricTestRunner.class)
public class MakeVideoTest {
    static Intent openLoveCategory(String loveUrl) {
        new StartAndHomeTest().validatedNetwork();
        ActTab tab = StartAndHomeTest.reachActTab();
        tab.viewPager.setCurrentItem(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        GetDatas.loveUrl = loveUrl;
        tab.findViewById(R.id.img_cat_love).performClick();
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(Theme2.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void themeListOpensPreviewWhichDownloadsThemeAndOpensPhotos() throws Exception {
        try (ThemeServer server = new ThemeServer()) {
            Theme2 theme2 = Robolectric.buildActivity(Theme2.class, openLoveCategory(server.base + "Love/love.json")).setup().get();
            ThemeServer.waitFor(() -> theme2.adapter != null);
            assertTrue(theme2.items.get(0) != null && theme2.items.get(1) != null);
            RecyclerView grid = theme2.findViewById(R.id.recyclerView_data);
            grid.measure(1080, 1920);
            grid.layout(0, 0, 1080, 1920);
            Theme2.ItemViewHolder cell = (Theme2.ItemViewHolder) grid.findViewHolderForAdapterPosition(0);
            ThemeServer.waitFor(() -> cell.progressBar.getVisibility() == View.GONE);
            assertEquals(View.GONE, cell.progressBar.getVisibility());
            cell.image.performClick();
            Intent preview = shadowOf(theme2).getNextStartedActivity();
            assertEquals(Preview.class.getName(), preview.getComponent().getClassName());
            assertTrue(GetDatas.instance.subtitle.endsWith("Love/love.zip"));

            Preview screen = Robolectric.buildActivity(Preview.class, preview).setup().get();
            screen.findViewById(R.id.btnCreateVideo).performClick();
            ThemeServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(Photos.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(new File(GetDatas.instance.folderPath, "love.mp3").isFile());
        }
    }

    @Test
    public void videosTabTaskFillsGridFromGivenAddress() throws Exception {
        new StartAndHomeTest().validatedNetwork();
        ActTab tab = StartAndHomeTest.reachActTab();
        FilterGridFragment videos = (FilterGridFragment) tab.getSupportFragmentManager().getFragments().get(0);
        ThemeServer.waitFor(() -> videos.adapter != null);
        assertEquals(0, videos.items.size());
        try (ThemeServer server = new ThemeServer()) {
            videos.new LoadFiltersTask(server.base + "Before_After/before_after.json").execute();
            ThemeServer.waitFor(() -> videos.items.size() >= 2);
            assertTrue(videos.items.get(0).showImage.startsWith(server.base));
        }
    }

    @Test
    public void serverStoppedLeavesThemeListEmptyAndOpen() throws Exception {
        ThemeServer server = new ThemeServer();
        server.close();
        server.process.waitFor();
        app.config.AppConfig.configJson = null;
        Theme2 theme2 = Robolectric.buildActivity(Theme2.class, openLoveCategory(server.base + "Love/love.json")).setup().get();
        ThemeServer.waitFor(() -> theme2.adapter != null);
        assertEquals(0, theme2.adapter.getItemCount());
        assertFalse(theme2.isFinishing());
    }
}
