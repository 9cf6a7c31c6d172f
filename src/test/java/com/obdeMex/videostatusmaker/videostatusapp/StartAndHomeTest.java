/*
 * Robolectric tests of the launch path: Slash1's splash and storage request, the start tap, and
 * the ActTab screens it leads to. The static helpers are reused by the other test classes and must
 * run in order: startSlash1 waits out the splash, answer feeds the permission result back, and
 * tapStart returns what Slash1 opened. reachActTab chains them and expects ActTab, which needs
 * both granted storage and a network marked validated by validatedNetwork. Here that runs as
 * @Before; other classes call it by hand.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import app.ui.screens.CategoryFragment;
import app.ui.screens.FilterGridFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Start and home: Slash1's permission dialog, ActTab's tabs, settings, privacy policy, exit, app-open ad, receiver. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    /**
     * answer builds one result code per name in this array, in the same order.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set by validatedNetwork; the network, ad and receiver tests depend on it having run.
     */
    Application app;

    @Before
    public void validatedNetwork() {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Slash1's start tap needs the active network to carry VALIDATED, as noNetworkKeepsSlash1
        // shows.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
    }

    /** Starts Slash1 as the launcher does and waits out its 5 s splash. */
    static Slash1 startSlash1() {
        Slash1 slash1 = Robolectric.buildActivity(Slash1.class).setup().get();
        // Six seconds is one more than the splash, so a task delayed by five seconds has run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        return slash1;
    }

    /** Answers the system's storage request as a user would. */
    static void answer(Slash1 slash1, boolean allow) {
        int result = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (allow) {
            // Granting only on allow keeps the shadow's permission state in line with the result
            // codes sent below.
            shadowOf(slash1.getApplication()).grantPermissions(STORAGE);
        }
        Intent request = shadowOf(slash1).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // Robolectric records the permission request as a started activity; feeding its result
        // back runs Slash1's permission callback.
        shadowOf(slash1).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result}));
    }

    /** Slash1 taps its start button; returns the activity it opened, or null. */
    static Intent tapStart(Slash1 slash1) {
        // Clearing first keeps an earlier intent, such as the permission request, from being
        // returned as the start tap's result.
        shadowOf(slash1).clearNextStartedActivities();
        slash1.findViewById(R.id.img_app_start).performClick();
        return shadowOf(slash1).getNextStartedActivity();
    }

    static ActTab reachActTab() {
        Slash1 slash1 = startSlash1();
        answer(slash1, true);
        Intent intent = tapStart(slash1);
        assertEquals(ActTab.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActTab.class, intent).setup().get();
    }

    @Test
    public void denyShowsDialogAndKeepsOffActTab() {
        Slash1 slash1 = startSlash1();
        assertNotNull(shadowOf(slash1).getLastRequestedPermission());
        assertEquals(View.VISIBLE, slash1.startButton.getVisibility());
        float dp = slash1.getResources().getDisplayMetrics().density;
        // The start button must be visible and at least 24 dp on each side.
        assertTrue(slash1.startButton.getWidth() >= 24 * dp && slash1.startButton.getHeight() >= 24 * dp);

        answer(slash1, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The permission7 button closes the dialog without granting anything.
        dialog.findViewById(R.id.permission7).performClick();
        assertFalse(dialog.isShowing());

        Intent again = tapStart(slash1);
        // A start tap without the permission asks for it again and leaves Slash1 open.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, again.getAction());
        assertFalse(slash1.isFinishing());

        // An interrupted request comes back with no results and counts as not granted.
        shadowOf(slash1).receiveResult(again, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[0])
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[0]));
        // A new denial dialog is shown, distinct from the one closed before.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void allowFromDialogReachesActTabWithTwoTabs() {
        Slash1 slash1 = startSlash1();
        answer(slash1, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.permission6).performClick();
        assertFalse(dialog.isShowing());

        answer(slash1, true);
        Intent intent = tapStart(slash1);
        assertEquals(ActTab.class.getName(), intent.getComponent().getClassName());
        // Slash1 finishes once it opens ActTab.
        assertTrue(slash1.isFinishing());

        ActTab tab = Robolectric.buildActivity(ActTab.class, intent).setup().get();
        assertEquals(2, tab.tabLayout.getTabCount());
        assertEquals("Videos", tab.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Categories", tab.tabLayout.getTabAt(1).getText().toString());
        androidx.fragment.app.FragmentPagerAdapter adapter = (androidx.fragment.app.FragmentPagerAdapter) tab.viewPager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof FilterGridFragment);
        assertTrue(adapter.getItem(1) instanceof CategoryFragment);

        // Selecting a tab moves the pager to the same page.
        tab.tabLayout.getTabAt(1).select();
        assertEquals(1, tab.viewPager.getCurrentItem());
    }

    @Test
    public void noNetworkKeepsSlash1() {
        Slash1 slash1 = startSlash1();
        answer(slash1, true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Capabilities without VALIDATED make the start tap open nothing.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        assertNull(tapStart(slash1));
    }

    @Test
    public void lottieOpensAlbum() {
        ActTab tab = reachActTab();
        tab.albumButton.performClick();
        assertEquals(Album.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpensPrivacyPolicyWhichLoadsItsPage() {
        ActTab tab = reachActTab();
        tab.navButton.performClick();
        Intent settingsIntent = shadowOf(tab).getNextStartedActivity();
        assertEquals(HomeSettings.class.getName(), settingsIntent.getComponent().getClassName());

        HomeSettings settings = Robolectric.buildActivity(HomeSettings.class, settingsIntent).setup().get();
        settings.findViewById(R.id.txtPrivacyPolicy).performClick();
        Intent policyIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), policyIntent.getComponent().getClassName());

        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, policyIntent).setup().get();
        // The privacy page is loaded from the app's assets into the WebView.
        assertEquals("file:///android_asset/privacydream.html", shadowOf(policy.webView).getLastLoadedUrl());

        settings.findViewById(R.id.imgBackApps).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backOpensExitWhereYesLeavesAndNoReturns() {
        ActTab tab = reachActTab();
        tab.tabLayout.getTabAt(1).select();
        tab.onBackPressed();
        // Back from the Categories tab returns to the Videos tab and opens nothing.
        assertEquals(0, tab.viewPager.getCurrentItem());
        assertNull(shadowOf(tab).getNextStartedActivity());

        tab.onBackPressed();
        Intent exitIntent = shadowOf(tab).getNextStartedActivity();
        assertEquals(ActExit.class.getName(), exitIntent.getComponent().getClassName());
        // A second back opens ActExit and finishes ActTab.
        assertTrue(tab.isFinishing());

        ActExit stay = Robolectric.buildActivity(ActExit.class, exitIntent).setup().get();
        stay.findViewById(R.id.btnExitNo).performClick();
        // No reopens ActTab and closes the exit screen.
        assertEquals(ActTab.class.getName(), shadowOf(stay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(stay.isFinishing());

        ActExit leave = Robolectric.buildActivity(ActExit.class, exitIntent).setup().get();
        leave.findViewById(R.id.btnExitYes).performClick();
        assertTrue(leave.isFinishing());
        // Yes closes the exit screen and opens nothing.
        assertNull(shadowOf(leave).getNextStartedActivity());
    }

    @Test
    public void appOpenAdFailsToLoadAndTheAppGoesOn() {
        // Android installs the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Slash1 slash1 = startSlash1();
        // The Application keeps its lifecycle callbacks in a private list, read here by reflection
        // to find the AppOpenManager; if several match, the last one is kept.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        AppOpenManager manager = null;
        for (Object callback : callbacks) {
            if (callback instanceof AppOpenManager) {
                manager = (AppOpenManager) callback;
            }
        }
        assertNotNull(manager);
        assertNotNull(manager.loadCallback);
        assertFalse(manager.isAdAvailable());
        // The manager tracks the activity that started last.
        assertEquals(slash1, manager.currentActivity);
        assertFalse(slash1.isFinishing());
    }

    @Test
    public void referrerBroadcastReachesSlash1Receiver() throws Exception {
        ActivityController<Slash1> controller = Robolectric.buildActivity(Slash1.class).setup();
        Slash1 slash1 = controller.get();
        final int[] received = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0]++;
            }
        }, new IntentFilter("ACTION_UPDATE_DATA"));
        // Slash1 registers its updateReceiver with LocalBroadcastManager once it is set up.
        assertTrue(receivers(slash1).containsKey(slash1.updateReceiver));

        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER");
        referrer.putExtra("referrer", "utm_source=test");
        app.sendBroadcast(referrer);
        shadowOf(Looper.getMainLooper()).idle();
        // The referrer broadcast leads to exactly one local ACTION_UPDATE_DATA broadcast, and the
        // referrer text is saved in the default preferences.
        assertEquals(1, received[0]);
        assertEquals("utm_source=test", android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("REFERRER_DATA", null));

        controller.pause();
        // Pausing Slash1 unregisters its receiver.
        assertFalse(receivers(slash1).containsKey(slash1.updateReceiver));
    }

    static Map<?, ?> receivers(Activity activity) throws Exception {
        // mReceivers is private to LocalBroadcastManager; its keys are the registered receivers.
        Field field = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        field.setAccessible(true);
        return (Map<?, ?>) field.get(LocalBroadcastManager.getInstance(activity));
    }

}
