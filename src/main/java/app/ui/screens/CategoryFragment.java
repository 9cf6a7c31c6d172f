/*
 * Shows a grid of category tiles and, when one is tapped, records that category in shared static
 * state and opens Theme2. onCreateView inflates the layout, binds fourteen ImageViews and loads a
 * remote image into the festival tile through Glide. It also makes sure the external app folder
 * and the temp zip folder exist, and stores the temp folder path in saveDir. Each tile handler
 * writes StorageUtils.selectedCategory, StorageUtils.tempDir, categoryName and
 * GetDatas.selectedUrl before starting the activity, so these globals always describe the last
 * tile tapped. Only the festival tile gets its image from code here.
 */
package app.ui.screens;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.storage.StorageUtils;

import renvanix.libs.GetDatas;

import com.obdeMex.videostatusmaker.videostatusapp.Album;
import com.obdeMex.videostatusmaker.videostatusapp.R;
import com.obdeMex.videostatusmaker.videostatusapp.Theme2;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class CategoryFragment extends Fragment {


    /**
     * Holds the inflated layout; it is reassigned on every onCreateView, so after the view is
     * recreated it refers to the newest view.
     */
    public View rootView;
    /**
     * These are static, so their values outlive this fragment and are shared by every instance.
     * saveDir is reset on each onCreateView, and every tile tap overwrites categoryName.
     */
    public static String saveDir, categoryName;
    /**
     * Bound by id in onCreateView and null until it runs; each one gets exactly one click listener
     * there.
     */
    public ImageView festivalImage, loveImage, lyricalImage, magicImage,
            birthImage, particleImage, anniversaryImage, morningNightImage,
            creativeImage, congratulationImage, dialogueImage, friendshipImage,
            motherFatherImage, ganeshaImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would make it add the view twice.
        rootView = inflater.inflate(R.layout.fragment_cricket, container, false);
        GetDatas getDatas = GetDatas.instance;
        festivalImage = (ImageView) rootView.findViewById(R.id.img_festival_cat);
        loveImage = (ImageView) rootView.findViewById(R.id.img_cat_love);
        lyricalImage = (ImageView) rootView.findViewById(R.id.img_cat_lyrical);
        magicImage = (ImageView) rootView.findViewById(R.id.img_cat_magic);
        birthImage = (ImageView) rootView.findViewById(R.id.img_cat_birth);
        particleImage = (ImageView) rootView.findViewById(R.id.img_cat_particle);
        anniversaryImage = (ImageView) rootView.findViewById(R.id.img_cat_annivarsary);
        morningNightImage = (ImageView) rootView.findViewById(R.id.img_cat_morning_night);
        creativeImage = (ImageView) rootView.findViewById(R.id.img_cat_creative);
        congratulationImage = (ImageView) rootView.findViewById(R.id.img_cat_congratulation);
        dialogueImage = (ImageView) rootView.findViewById(R.id.img_cat_dialogue);
        friendshipImage = (ImageView) rootView.findViewById(R.id.img_cat_friendship);
        motherFatherImage = (ImageView) rootView.findViewById(R.id.img_cat_mofather);
        ganeshaImage = (ImageView) rootView.findViewById(R.id.img_cat_ganesha);

        // These options are empty, so passing them to setDefaultRequestOptions below replaces the
        // manager's defaults with no extra settings.
        RequestOptions requestOptions = new RequestOptions();
        // The request manager is tied to the application context, not the activity, so its loads
        // follow the application lifecycle and are not paused or cleared along with this
        // fragment's view.
        RequestManager requestManager = com.bumptech.glide.Glide.with(getActivity().getApplicationContext());
        // The call runs while holding the lock on this object, so it cannot overlap another
        // block that synchronizes on the same instance.
        synchronized (requestManager) {
            requestManager.setDefaultRequestOptions(requestOptions);
        }
        AdManagerInterstitialAd interstitialAd = Album.interstitialAd;
        requestManager.load(Album.decryptString("dON24V/2EwKk41kHLD93Wij1gMXGBc9biqb59/72ZVTEzUV63jCRgw2knZqa6ZDeUHGH6j/3YLtpdRA7Ns9CHI+gTNqVUp4AuEgeZlsFBl0Udd/lXQ/LEEFzONxh6SIj")
                        .replace("http://", "https://") + "Festival1/img_festival_dream.png")
                .listener(new RequestListener<Drawable>() {
                    // Returning false tells Glide that the listener did not consume the result, so
                    // Glide still delivers the drawable to festivalImage.
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    // Returning false lets Glide carry out its normal failure handling on
                    // festivalImage instead of the listener taking over the failure.
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .placeholder(R.drawable.img_festival_cat)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(festivalImage);

        // Make sure the app folder and the temp folder exist
        File destinationFolder = new File(StorageUtils.getExternalAppDir(getActivity()).getAbsolutePath().toString());
        // The exists check skips a needless mkdirs call; mkdirs also creates any missing parent
        // folders.
        if (!destinationFolder.exists()) {
            destinationFolder.mkdirs();
        }

        // saveDir holds the absolute path of the temp zip folder. The folder is created here once
        // per view creation, while a tile tap only builds a per-category File under it and does
        // not create it.
        saveDir = StorageUtils.getTempZipDir(getActivity()).getAbsolutePath().toString();
        File folder = new File(saveDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Every tile handler runs the same steps: set the category, point tempDir at a subfolder
        // of the temp zip folder named after that category, then set categoryName and the URL,
        // then start Theme2. All state is written before startActivity, so it is already in place
        // when the new activity is created.
        festivalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.selectedCategory = StorageUtils.categoryFestival;
                // getActivity() is called when the tile is tapped, not captured during
                // onCreateView, so the handler uses the activity the fragment is attached to at
                // tap time.
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryFestival);


                categoryName = "Recently";
                GetDatas.selectedUrl = GetDatas.festivalUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        loveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The steps are the same as for the festival tile, but with the love constants, so
                // tempDir becomes the temp zip folder plus the value of categoryLove.
                StorageUtils.selectedCategory = StorageUtils.categoryLove;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryLove);


                categoryName = "Love";
                GetDatas.selectedUrl = GetDatas.loveUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        lyricalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category constant and the URL field both use Lyrics naming while the tile
                // field is lyricalImage; the four assignments here must be changed together to
                // keep the tile consistent.
                StorageUtils.selectedCategory = StorageUtils.categoryLyrics;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryLyrics);


                categoryName = "Lyrics";
                GetDatas.selectedUrl = GetDatas.lyricsUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        magicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric suffix is part of the constant's name, as it is with
                // categoryParticle1 and categoryGanesha1.
                StorageUtils.selectedCategory = StorageUtils.categoryMagicEffect1;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryMagicEffect1);


                categoryName = "Magic";
                GetDatas.selectedUrl = GetDatas.magicEffectUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        birthImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.selectedCategory = StorageUtils.categoryBirthday;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryBirthday);


                categoryName = "Birthday";
                GetDatas.selectedUrl = GetDatas.birthdayUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        particleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.selectedCategory = StorageUtils.categoryParticle1;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryParticle1);


                categoryName = "Particle";
                // The URL comes from GetDatas.partiallyUrl. The category constant and the URL
                // field are separate statics, paired only by this handler, so changing a tile
                // means editing both.
                GetDatas.selectedUrl = GetDatas.partiallyUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        anniversaryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.selectedCategory = StorageUtils.categoryAnniversary;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryAnniversary);


                categoryName = "Anniversary";
                GetDatas.selectedUrl = GetDatas.anniversaryUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        morningNightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant is named MorningNight while the URL field is goodNightMorningUrl;
                // their pairing exists only here.
                StorageUtils.selectedCategory = StorageUtils.categoryMorningNight;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryMorningNight);


                // categoryName is free text that is not derived from the category constant; this
                // one contains a space.
                categoryName = "Morning Night";
                GetDatas.selectedUrl = GetDatas.goodNightMorningUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);

            }
        });

        creativeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.selectedCategory = StorageUtils.categoryCreativeMind;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryCreativeMind);


                categoryName = "Creative";
                GetDatas.selectedUrl = GetDatas.creativeMindUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        congratulationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.selectedCategory = StorageUtils.categoryCongratulation;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryCongratulation);


                // As with every tile, categoryName is set after tempDir and before selectedUrl,
                // and all of them are set before the activity starts.
                categoryName = "Congratulation";
                GetDatas.selectedUrl = GetDatas.congratulationUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        dialogueImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.selectedCategory = StorageUtils.categoryDialogue;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryDialogue);


                categoryName = "Dialogue";
                GetDatas.selectedUrl = GetDatas.dialogueUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        friendshipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.selectedCategory = StorageUtils.categoryFriendship;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryFriendship);


                // tempDir is replaced on each tap, not created, so the friendship subfolder exists
                // only if other code makes it.
                categoryName = "Friendship";
                GetDatas.selectedUrl = GetDatas.friendshipUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        motherFatherImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.selectedCategory = StorageUtils.categoryMotherFather;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryMotherFather);


                // This value uses an underscore where "Morning Night" uses a space; nothing here
                // normalises the strings.
                categoryName = "Mother_Father";
                GetDatas.selectedUrl = GetDatas.motherFatherUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });

        ganeshaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.selectedCategory = StorageUtils.categoryGanesha1;
                StorageUtils.tempDir = new File(StorageUtils.getTempZipDir(getActivity()), StorageUtils.categoryGanesha1);


                categoryName = "Ganesha";
                GetDatas.selectedUrl = GetDatas.ganeshaUrl;
                Intent i = new Intent(getActivity(), Theme2.class);
                startActivity(i);
            }
        });
        // Returns the view that is also stored in rootView; the listeners attached above stay with
        // this view.
        return rootView;
    }

}
