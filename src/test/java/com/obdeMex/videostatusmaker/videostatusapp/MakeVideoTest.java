/*
 * Robolectric tests of the path from the category tiles through Theme2, Preview and Photos to
 * Share1, plus the Videos tab's grid and ActCategory. Each test starts its own ThemeServer, whose
 * base address is the root for the JSON lists, zips and videos it serves. openLoveCategory and
 * openPreview chain the early steps and assert along the way. The screens pass data through static
 * state in GetDatas (loveUrl, counter and the fields of instance), in Photos.paths and in
 * CategoryThemes. Tests therefore set or reset that state before the step that reads it.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.gallery.SelectedPhotoAdapter;

import app.ui.screens.FilterGridFragment;


import com.prirara.video.maker.activity.ActCategory;
import com.prirara.video.maker.adapter.CategoryPagerAdapter;
import com.prirara.video.maker.model.CategoryThemes;

import renvanix.libs.GetDatas;
import renvanix.libs.crop.ActCropPhoto;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Catalogue and making a video: Categories tile -> Theme2 -> Preview -> Photos (pick, crop, export) -> Share1, the Videos tab and the other version's ActCategory, against the stand-in theme server. */
@RunWith(RobolectricTestRunner.class)
public class MakeVideoTest {
    /**
     * Returns the Theme2 intent unstarted, so the caller builds Theme2 from it.
     */
    static Intent openLoveCategory(String loveUrl) {
        new StartAndHomeTest().validatedNetwork();
        ActTab tab = StartAndHomeTest.reachActTab();
        tab.viewPager.setCurrentItem(1);
        // Switching to the Categories page and idling the looper lets its fragment build the love
        // tile before findViewById looks for it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Set after the tab switch and before the tap; the Pages tests send another list through
        // the same field.
        GetDatas.loveUrl = loveUrl;
        tab.findViewById(R.id.img_cat_love).performClick();
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(Theme2.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Intent openPreview(ThemeServer server) throws Exception {
        Theme2 theme2 = Robolectric.buildActivity(Theme2.class, openLoveCategory(server.base + "Love/love.json")).setup().get();
        ThemeServer.waitFor(() -> theme2.adapter != null);
        // The first two entries of the list must be filled before the grid is used.
        assertTrue(theme2.items.get(0) != null && theme2.items.get(1) != null);
        RecyclerView grid = theme2.findViewById(R.id.recyclerView_data);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        Theme2.ItemViewHolder cell = (Theme2.ItemViewHolder) grid.findViewHolderForAdapterPosition(0);
        // The first cell's progress bar is hidden once its image is shown; only then is the cell
        // tapped.
        ThemeServer.waitFor(() -> cell.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, cell.progressBar.getVisibility());
        cell.image.performClick();
        Intent preview = shadowOf(theme2).getNextStartedActivity();
        assertEquals(Preview.class.getName(), preview.getComponent().getClassName());
        // The tap stores the theme's zip address in GetDatas.instance, where Preview reads it and
        // where the failure test overwrites it.
        assertTrue(GetDatas.instance.filterZip.endsWith("Love/love.zip"));
        return preview;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void themeToPreviewToPhotosCropsExportsAndShares() throws Exception {
        try (ThemeServer server = new ThemeServer()) {
            Preview screen = Robolectric.buildActivity(Preview.class, openPreview(server)).setup().get();
            screen.findViewById(R.id.btnCreateVideo).performClick();
            // peek waits without taking the intent off the queue, so getNextStartedActivity can
            // still return it.
            ThemeServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent photosIntent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Photos.class.getName(), photosIntent.getComponent().getClassName());
            // Preparing the theme leaves its sound file in GetDatas.instance.folderPath before
            // Photos opens.
            assertTrue(new File(GetDatas.instance.folderPath, "love.mp3").isFile());

            TestMediaStore.makePhotos();
            Photos photos = Robolectric.buildActivity(Photos.class, photosIntent).setup().get();
            photos.findViewById(R.id.btnCreateVideo).performClick();
            // Tapping create before any pick shows a toast naming how many photos are needed.
            assertEquals(photos.getString(R.string.select_photos, GetDatas.instance.photoNumber), ShadowToast.getTextOfLatestToast());
            RecyclerView photoGrid = photos.findViewById(R.id.rvPhotos);
            for (int i = 0; i < GetDatas.instance.photoNumber; i++) {
                photoGrid.measure(1080, 1920);
                photoGrid.layout(0, 0, 1080, 1920);
                SelectedPhotoAdapter.SelectedPhotoViewHolder photo = (SelectedPhotoAdapter.SelectedPhotoViewHolder) photoGrid.findViewHolderForAdapterPosition(i);
                ThemeServer.waitFor(() -> photo.thumbView.getDrawable() != null);
                photo.selectView.performClick();
                Intent cropIntent = shadowOf(photos).getNextStartedActivity();
                // Each pick opens ActCropPhoto. Robolectric does not pass results between
                // activities built apart, so the crop result is handed to Photos by receiveResult.
                ActCropPhoto crop = Robolectric.buildActivity(ActCropPhoto.class, cropIntent).setup().get();
                crop.findViewById(R.id.btnDone).performClick();
                // The done button may finish the crop screen only after other work, so the test
                // waits for isFinishing.
                ThemeServer.waitFor(crop::isFinishing);
                shadowOf(photos).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            }
            photos.findViewById(R.id.btnCreateVideo).performClick();
            ThemeServer.waitFor(() -> shadowOf(photos).peekNextStartedActivity() != null);
            Intent made = shadowOf(photos).getNextStartedActivity();
            assertEquals(Share1.class.getName(), made.getComponent().getClassName());
            // ffprobe must be on the PATH. With these options it prints one codec type per stream,
            // so the file must hold exactly one video stream followed by one audio stream.
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", made.getStringExtra(Intent.EXTRA_TEXT)).start();
            assertEquals("video\naudio\n", new String(probe.getInputStream().readAllBytes()));

            Share1 share1 = Robolectric.buildActivity(Share1.class, made).setup().get();
            Dialog rate = ShadowDialog.getLatestDialog();
            // The rate button stays disabled until a star is chosen.
            assertFalse(rate.findViewById(R.id.rateButton).isEnabled());
            rate.findViewById(R.id.rateStar4).performClick();
            assertTrue(rate.findViewById(R.id.rateButton).isEnabled());
            rate.findViewById(R.id.rateLaterButton).performClick();
            // Choosing later stores -1 as the last ask time.
            assertEquals(-1, share1.getSharedPreferences("SP_RATE_LIBRARY", 0).getLong("SP_KEY_LAST_ASK_TIME", 0));
            share1.getSharedPreferences("SP_RATE_LIBRARY", 0).edit().clear().commit();
            // Clearing the stored preferences and resetting GetDatas.counter lets the next Share1
            // show the rating dialog again.
            GetDatas.counter = 0;
            Robolectric.buildActivity(Share1.class, made).setup();
            rate = ShadowDialog.getLatestDialog();
            // Before a rating is sent, the feedback button reads the not_now string.
            assertEquals(share1.getString(R.string.not_now), ((TextView) rate.findViewById(R.id.rateFeedbackButton)).getText().toString());
            rate.findViewById(R.id.rateStar3).performClick();
            rate.findViewById(R.id.rateButton).performClick();
            assertFalse(rate.isShowing());
            // Three stars and rate close the dialog with a thank-you toast.
            assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
            GetDatas.counter = 0;
            Share1 rated = Robolectric.buildActivity(Share1.class, made).setup().get();
            rate = ShadowDialog.getLatestDialog();
            rate.findViewById(R.id.rateStar5).performClick();
            rate.findViewById(R.id.rateButton).performClick();
            TextView clickHere = rate.findViewById(R.id.rateFeedbackButton);
            // After five stars and rate, the feedback button turns into a link that opens the
            // app's store page with ACTION_VIEW.
            assertEquals("click here", clickHere.getText().toString());
            clickHere.performClick();
            Intent store = shadowOf(rated).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.obdeMex.videostatusmaker.videostatusapp", store.getDataString());
            assertFalse(rate.isShowing());
            share1.findViewById(R.id.lin_imgShareAll).performClick();
            // Share-all starts a chooser; the real ACTION_SEND intent is inside its EXTRA_INTENT.
            Intent sent = shadowOf(share1).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            // The video goes out as a content URI, not as a file path.
            assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        }
    }

    @Test
    public void previewDownloadsThatFailOpenNothingAndLeaveNoThemeFolder() throws Exception {
        try (ThemeServer server = new ThemeServer()) {
            Preview screen = Robolectric.buildActivity(Preview.class, openPreview(server)).setup().get();
            // Both addresses now point at files the server does not have, so the zip download and
            // the video download both fail.
            GetDatas.instance.filterZip = server.base + "Love/missing.zip";
            GetDatas.instance.videoLink = server.base + "Love/missing.mp4";
            screen.findViewById(R.id.btnCreateVideo).performClick();
            // Waiting for either a started screen or a closed dialog lets the test end whichever
            // way the download goes.
            ThemeServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || !screen.loadingDialog.isShowing());
            assertNull(shadowOf(screen).getNextStartedActivity());
            // A failed download leaves no theme folder behind.
            assertFalse(new File(GetDatas.instance.folderPath).exists());
            assertEquals("Please check your internet connection !!!", ShadowToast.getTextOfLatestToast());
            // Without the reset, the second toast check could pass on the first toast.
            ShadowToast.reset();
            screen.findViewById(R.id.txtShareVideo).performClick();
            ThemeServer.waitFor(() -> !screen.loadingDialog.isShowing());
            assertFalse(screen.loadingDialog.isShowing());
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals("Please check your internet connection !!!", ShadowToast.getTextOfLatestToast());
            // After both failures Preview stays open.
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void exportOfRemovedPhotosFailsClosesTheDialogAndAllowsAnotherTry() throws Exception {
        try (ThemeServer server = new ThemeServer()) {
            Preview screen = Robolectric.buildActivity(Preview.class, openPreview(server)).setup().get();
            screen.findViewById(R.id.btnCreateVideo).performClick();
            ThemeServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Photos photos = Robolectric.buildActivity(Photos.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            // Photos that were picked and then removed from the device.
            for (int i = 0; i < Photos.paths.size(); i++) {
                // Photos.paths is static and is filled when Photos opens; each entry is swapped
                // for a file that does not exist.
                Photos.paths.set(i, new File(GetDatas.instance.folderPath, "removed_" + i + ".jpg").getPath());
            }
            photos.findViewById(R.id.btnCreateVideo).performClick();
            assertTrue(photos.progressDialog.isShowing());
            ThemeServer.waitFor(() -> !photos.progressDialog.isShowing());
            assertFalse(photos.progressDialog.isShowing());
            // imageStore must no longer be busy after the failure, so a second tap can start a new
            // export.
            assertFalse(photos.imageStore.isBusy);
            assertEquals("The video could not be made, please try again", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(photos).getNextStartedActivity());
        }
    }

    @Test
    public void previewReportDialogKeepsLastCheckedReasonAndCancelCloses() throws Exception {
        try (ThemeServer server = new ThemeServer()) {
            Preview screen = Robolectric.buildActivity(Preview.class, openPreview(server)).setup().get();
            screen.findViewById(R.id.txtReport).performClick();
            assertTrue(screen.reportDialog.isShowing());
            CheckBox others = screen.reportDialog.findViewById(R.id.chkOthers);
            ((CheckBox) screen.reportDialog.findViewById(R.id.chkSexual)).setChecked(true);
            // Checking a box stores its name as the reason.
            assertEquals("Sexual", screen.reportReason);
            others.setChecked(true);
            others.setChecked(false);
            // Unchecking Others does not clear the reason; the last box checked stays.
            assertEquals("Others", screen.reportReason);
            screen.reportDialog.findViewById(R.id.btnReportCancel).performClick();
            assertFalse(screen.reportDialog.isShowing());
            // Cancel closes only the dialog; Preview stays open.
            assertFalse(screen.isFinishing());
        }
    }

    /** ActTab's Videos tab after its own first load (its address is not reachable here) has built the grid. */
    static FilterGridFragment openVideosTab() throws Exception {
        new StartAndHomeTest().validatedNetwork();
        ActTab tab = StartAndHomeTest.reachActTab();
        // Fragment 0 of ActTab's manager is the Videos tab.
        FilterGridFragment videos = (FilterGridFragment) tab.getSupportFragmentManager().getFragments().get(0);
        ThemeServer.waitFor(() -> videos.adapter != null);
        return videos;
    }

    @Test
    public void videosTabTaskFillsGridFromGivenAddress() throws Exception {
        FilterGridFragment videos = openVideosTab();
        // The first load cannot reach its address, so the grid starts with no entries.
        assertEquals(0, videos.items.size());
        try (ThemeServer server = new ThemeServer()) {
            // LoadFiltersTask is an inner class, so it is made on the fragment and given an
            // address to load.
            videos.new LoadFiltersTask(server.base + "Before_After/before_after.json").execute();
            ThemeServer.waitFor(() -> videos.items.size() >= 2);
            // Image addresses in the list point at the server that sent it.
            assertTrue(videos.items.get(0).showImage.startsWith(server.base));
        }
    }

    @Test
    public void videosTabLeavesOutEntriesItCannotOpenAndShowsTheLastPage() throws Exception {
        FilterGridFragment videos = openVideosTab();
        // The failed grid's adapter is kept so that its replacement can be seen.
        FilterGridFragment.FilterAdapter failed = videos.adapter;
        // The grid of the failed first load goes, as with a new view.
        videos.recyclerView.clearOnScrollListeners();
        try (ThemeServer server = new ThemeServer()) {
            videos.new LoadFiltersTask(server.base + "Pages/pages.json").execute();
            // A finished load puts in a new adapter; waiting for it to differ from the old one
            // means the load is done.
            ThemeServer.waitFor(() -> videos.adapter != failed);
            assertLastPageShowsTheTenOpenableEntries(videos.recyclerView, videos.adapter, videos.items);
        }
    }

    /**
     * Lays the grid of Pages/pages.json out tall enough to show every cell, which asks for the next
     * (last) page, lets that page's one-second wait pass, and checks that the ten entries that can
     * be opened are each listed once and the adapter was told of the last page.
     */
    static void assertLastPageShowsTheTenOpenableEntries(RecyclerView grid, RecyclerView.Adapter<?> adapter, List<app.ui.screens.FilterItem> items) {
        // A one-element array lets the observer set a flag the method can read.
        boolean[] changed = {false};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        // 100000 px is tall enough to bind every cell, so the grid's scroll handling reaches the
        // end and asks for the next page.
        grid.measure(1080, 100000);
        grid.layout(0, 0, 1080, 100000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Set<String> shown = new HashSet<>();
        for (app.ui.screens.FilterItem item : items) {
            // parseInt throws for a photo count that is not a whole number, failing the test;
            // every entry kept must have one.
            Integer.parseInt(item.photoNumber);
            shown.add(item.description);
        }
        assertEquals(10, items.size());
        // Ten distinct descriptions among ten items means no entry is listed twice.
        assertEquals(10, shown.size());
        // Only notifyDataSetChanged reaches onChanged; item-range notices go to other observer
        // methods.
        assertTrue(changed[0]);
    }

    @Test
    public void themeListLeavesOutEntriesItCannotOpenAndShowsTheLastPage() throws Exception {
        try (ThemeServer server = new ThemeServer()) {
            // The Pages list goes to Theme2 through the love tile's address.
            Theme2 theme2 = Robolectric.buildActivity(Theme2.class, openLoveCategory(server.base + "Pages/pages.json")).setup().get();
            ThemeServer.waitFor(() -> theme2.adapter != null);
            assertLastPageShowsTheTenOpenableEntries(theme2.findViewById(R.id.recyclerView_data), theme2.adapter, theme2.items);
        }
    }

    @Test
    public void serverStoppedLeavesThemeListEmptyAndOpen() throws Exception {
        // This server is closed partway through, so it is not opened in a try block.
        ThemeServer server = new ThemeServer();
        Intent love = openLoveCategory(server.base + "Love/love.json");
        Theme2 loaded = Robolectric.buildActivity(Theme2.class, love).setup().get();
        ThemeServer.waitFor(() -> loaded.adapter != null);
        assertTrue(loaded.items.get(0) != null && loaded.items.get(1) != null);
        server.close();
        // Waiting for the process to end makes sure the second Theme2 finds no server answering.
        server.process.waitFor();
        Theme2 theme2 = Robolectric.buildActivity(Theme2.class, love).setup().get();
        ThemeServer.waitFor(() -> theme2.adapter != null);
        // With the server gone, the list is built empty and the screen stays open.
        assertEquals(0, theme2.adapter.getItemCount());
        assertFalse(theme2.isFinishing());
    }

    @Test
    public void categoryScreenStartedDirectlyListsCategoryAndOpensPreview() throws Exception {
        // No @Before of StartAndHomeTest runs here, so the network is marked validated by hand.
        new StartAndHomeTest().validatedNetwork();
        try (ThemeServer server = new ThemeServer()) {
            ActCategory category = Robolectric.buildActivity(ActCategory.class).setup().get();
            ThemeServer.waitFor(() -> category.pager != null);
            // Before any tile is tapped, the pager has no pages and the screen stays open.
            assertEquals(0, category.pager.getAdapter().getItemCount());
            assertFalse(category.isFinishing());

            // The address is read from ActCategory's static field when the tile is tapped, so it
            // is set first.
            ActCategory.loveUrl = server.base + "Love/love.json";
            category.loveImage.performClick();
            ThemeServer.waitFor(() -> category.pager.getAdapter().getItemCount() >= 2);
            category.pager.measure(1080, 1920);
            category.pager.layout(0, 0, 1080, 1920);
            ((CategoryPagerAdapter.PageHolder) category.pager.findViewHolderForAdapterPosition(0)).image.performClick();
            assertEquals(Preview.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());
            // Opening Preview from ActCategory stores the same zip address as the Theme2 route.
            assertTrue(GetDatas.instance.filterZip.endsWith("Love/love.zip"));

            // Entries that cannot be opened are left out whole.
            ActCategory.funnyUrl = server.base + "Pages/pages.json";
            category.funnyImage.performClick();
            ThemeServer.waitFor(() -> category.pager.getAdapter().getItemCount() == 11);
            // CategoryThemes keeps static lists parallel to the pages; their sizes and the
            // distinct filter names show that each kept entry appears once and that an entry is
            // dropped whole rather than partly.
            assertEquals(11, CategoryThemes.photoNumbers.size());
            assertEquals(11, new HashSet<>(CategoryThemes.filterNames).size());
            for (String photoNumber : CategoryThemes.photoNumbers) {
                Integer.parseInt(photoNumber);
            }
        }
    }
}
