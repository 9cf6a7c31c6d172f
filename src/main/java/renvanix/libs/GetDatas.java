/*
 * Application class that holds app-wide state: the device's images grouped by folder, a separate
 * images list that removeImage trims, output settings, ad flags and a set of remote JSON
 * addresses. onCreate publishes the instance in a static field and loads the image index when
 * storage permission is held. It then stores the first-launch time, sets the app-open ad unit id
 * and starts the Mobile Ads SDK. loadImages fills imageBuckets and imagesByBucket from MediaStore,
 * getImagesForBucket reads from them, and clearCache empties and rebuilds them. The static URL
 * fields all share one base address produced by Album.decryptString.
 */
package renvanix.libs;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.model.FolderData;
import app.model.ImageData;

import com.obdeMex.videostatusmaker.videostatusapp.Album;
import com.obdeMex.videostatusmaker.videostatusapp.AppOpenManager;
import com.obdeMex.videostatusmaker.videostatusapp.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GetDatas extends MultiDexApplication {
    /**
     * Holds bucket ids, not display names, in order of each bucket's newest image, because the
     * query sorts by date taken descending and an id is added the first time it is seen.
     */
    public ArrayList<String> imageBuckets;
    public ArrayList<String> bucketIds = new ArrayList<String>();
    /**
     * Maps a bucket id to the images in that bucket, newest first; it is null until loadImages
     * runs.
     */
    public HashMap<String, ArrayList<ImageData>> imagesByBucket;
    public final ArrayList<ImageData> images = new ArrayList();
    public FolderData currentAd;
    public boolean adLoading = false;

    /**
     * Drops the index and the images list, then rebuilds the index at once, so imagesByBucket is
     * only null between these two steps.
     */
    public void clearCache() {
        bucketIds.clear();
        imagesByBucket = null;
        images.clear();
        System.gc();
        loadImages();
    }

    public static boolean isNetworkConnected(Context context) {
        // Below API 23 a network that is still connecting also counts. From 23 on, the active
        // network must have validated internet access, so a joined network without verified
        // connectivity, or capabilities that come back null, gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install runs after super.attachBaseContext so that the base context is already
        // attached when it is called.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static void logMemoryUsage() {
        double allocated = Double.valueOf(Debug.getNativeHeapAllocatedSize()) / Double.valueOf((1048576));
        double available = Double.valueOf(Debug.getNativeHeapSize()) / 1048576.0;
        double free = Double.valueOf(Debug.getNativeHeapFreeSize()) / 1048576.0;
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
    }

    public void loadImages() {
        // Rebuilds imageBuckets and imagesByBucket from scratch on each call; images and bucketIds
        // are left as they are.
        imageBuckets = new ArrayList();
        imagesByBucket = new HashMap();

        final String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_TAKEN};

        // Rows come newest first by DATE_TAKEN, so the first row gives the bucket of the most
        // recent image.
        Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        if (cur.moveToFirst()) {
            int bucketNameIndex = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdIndex = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            // This is taken from the first row before the GIF check, so it can name the bucket of
            // a GIF.
            currentBucketId = cur.getString(bucketIdIndex);

            do {
                ImageData obj = new ImageData();
                obj.imagePath = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
                if (obj.imagePath.endsWith(".gif")) {
                    // Inside a do-while, continue jumps to the moveToNext condition, so a GIF row
                    // is skipped without ending the loop.
                    continue;
                }
                String bucket = cur.getString(bucketNameIndex);
                String id = cur.getString(bucketIdIndex); // Add this to local reference so we can get a list of unique buckets
                if (!imageBuckets.contains(id)) {
                    imageBuckets.add(id);
                }
                // Creating the list on first use and putting it back each time keeps exactly one
                // list per bucket id.
                ArrayList<ImageData> imagesInBucket = imagesByBucket.get(id);
                if (imagesInBucket == null) {
                    imagesInBucket = new ArrayList();
                }
                obj.folderName = bucket;
                imagesInBucket.add(obj);
                imagesByBucket.put(id, imagesInBucket);
            }
            while (cur.moveToNext());
        }
        cur.close();
    }


    public ArrayList<ImageData> getImagesForBucket(String bucketId) {
        // Returns the list held in the map itself, so changes to it show up in the index; an
        // unknown id gets a new empty list that is not stored.
        ArrayList<ImageData> imagesInBucket = imagesByBucket.get(bucketId);
        if (imagesInBucket == null) {
            return new ArrayList<ImageData>();
        }
        return imagesInBucket;
    }

    public int maxCount = Integer.MAX_VALUE;

    public void removeImage(int position) {
        // Positions at or past the end are ignored; the removed image's own imageCount is lowered
        // by one.
        if (position < images.size()) {
            ImageData img = images.remove(position);
            img.imageCount--;
        }
    }

    public Boolean openedFromAlbum = false;

    public int photoNumber = 1;
    /**
     * The default output frame is 540 by 960, a 9:16 portrait ratio.
     */
    public int videoWidth = 540;
    public int videoHeight = 960;

    public String videoLink = "";
    public String filterZip = "";
    public String description = "";
    public String category = "";
    public String currentBucketId = "";
    public static String sharedText = "";
    public String size = "";
    public String folderName = "";
    public String folderPath = "";
    public String album = "";
    public String creditBy = "";
    public String uploadBy = "";
    public String storagePath = "";

    public static boolean interstitialShowing;
    /**
     * Static and shared across the app; PackageStatusReceiver reads this counter.
     */
    public static int counter;

    static {
        // Reading the field makes sure Album is initialised first.
        AdManagerInterstitialAd ad = Album.interstitialAd;
    }

    /**
     * Each address decrypts the same string, forces https on the result and appends its own path,
     * so all of them point under one base.
     */
    public static String magicEffectUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://")
            + "Magic_Effect1/magiceffect.json";

    public static String lyricsUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://")
            + "Lyrics/lyrics.json";

    public static String loveUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://")
            + "Love/lovetest.json";

    public static String birthdayUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://")
            + "Happy_Birthday/birthday.json";

    static {
        Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://");
    }

    public static String creativeMindUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://") + "Creative_Mind/creative_mind.json";



    public static String partiallyUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://") + "partically/partically.json";

    public static String ganeshaUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://") + "Ganesha1/ganesha.json";

    public static String festivalUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://") + "Festival1/festival.json";

    public static String anniversaryUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://") + "Anniversary/anniversary.json";

    public static String motherFatherUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://") + "Mother_Father/mother_father.json";

    public static String goodNightMorningUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://") + "GoodNight_Morning/good_night_morning.json";

    public static String friendshipUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://") + "Friendship/friendship.json";

    public static String congratulationUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://") + "Congratulation/congratulation.json";

    public static String dialogueUrl = Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj").replace("http://", "https://") + "Dialogue/dialogue.json";

    public static String pendingUrl = null;
    /** The chosen category's list address: the Categories tab sets it, Theme2 reads it. */
    public static String selectedUrl;
    /** The chosen category's theme folder, set by the lists before Preview opens. */
    public static String categoryFolder;

    /**
     * Set in onCreate, so it is null before the application has been created.
     */
    public static GetDatas instance;

    public void resetAd(FolderData ad) {
        // Clears the loading flag and drops the current ad.
        adLoading = false;
        currentAd = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getApplicationContext();
        instance = this;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Below API 23 storage permission is granted at install time, so only 23 and later need
        // the runtime check; without the grant the image index is not loaded here.
        boolean hasPermissions = !(Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

        if (hasPermissions) {
            loadImages();
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Written only once, so the stored value stays the first launch time in milliseconds since
        // the epoch.
        if (!prefs.contains("FIRST_LAUNCH")) {
            prefs.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }
        // The ad unit id comes from the openAds string resource and is assigned before the
        // AppOpenManager is created.
        AppOpenManager.adUnitId = getResources().getString(R.string.openAds);
        // Initialization runs in the background and its completion callback does nothing, so
        // onCreate does not wait for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        AppOpenManager appOpenManager = new AppOpenManager(this);
    }

}
