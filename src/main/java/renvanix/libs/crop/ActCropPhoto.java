/*
 * Lets the user turn one photo into a frame at the video's proportions, either by cropping it at
 * the video aspect ratio or by keeping the whole image over a blurred copy of itself, then saves
 * the frame and returns its path. onCreate decodes the image and sizes the frame, and the two tab
 * listeners flip cropMode and call applyCropMode to swap which views are visible. The Done button
 * starts SaveCropTask, whose three steps hand croppedBitmap along before calling finishWithResult.
 * The back paths call finishWithResult with isCancelled set instead.
 */
package renvanix.libs.crop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.blur.BitmapBlurer;
import app.blur.ItemRecord;
import app.storage.StorageUtils;

import renvanix.crop.ImageCropView;
import renvanix.libs.GetDatas;

import com.obdeMex.videostatusmaker.videostatusapp.Photos;
import com.obdeMex.videostatusmaker.videostatusapp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ActCropPhoto extends Activity {

    /**
     * <pre>
     * 
     *   *********************************************************
     * 
     *   NAME 		:- ActCropPhoto
     *   PURPOSE 	:- Use to Crop or Blur Image				  *
     * 
     *   *********************************************************
     * </pre>
     * 
     */

    public ImageCropView cropView;
    public ImageView previewImage, doneButton;
    public TextView cropTab, fullTab;
    public FrameLayout frameLayout;
    public RelativeLayout imageViewsLayout;
    public SeekBar blurSeekBar;
    /**
     * Target of every blur job; in full-image mode it holds the blurred copy of sourceBitmap.
     */
    public ImageView cropPreview;

    /**
     * Its string form is used directly as a file path, both for decoding and for the crop view.
     */
    public Uri imageUri;
    public ProgressDialog progressDialog;

    public String imagePath;
    /**
     * Holds the video height, width and output file name; its width and height set both the
     * frame's proportions and the crop ratio.
     */
    public ItemRecord cropSettings;

    /**
     * sourceBitmap is decoded once in onCreate and reused for each blur; croppedBitmap carries the
     * captured image from one SaveCropTask step to the next.
     */
    public Bitmap croppedBitmap, sourceBitmap;
    /**
     * true shows the crop view and false the full image; SaveCropTask also reads it to choose how
     * to capture the result.
     */
    public boolean cropMode = true;
    public GetDatas appData;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop1);

        cropTab = (TextView) findViewById(R.id.txtCrops);
        fullTab = (TextView) findViewById(R.id.txtFullImg);
        exitButton = (ImageView) findViewById(R.id.imgExitBack);
        cropView = (ImageCropView) findViewById(R.id.btncropview);
        doneButton = (ImageView) findViewById(R.id.btnDone);
        previewImage = (ImageView) findViewById(R.id.imgCrop2);
        cropPreview = (ImageView) findViewById(R.id.imgCrop1);
        frameLayout = (FrameLayout) findViewById(R.id.frameMain1);
        imageViewsLayout = (RelativeLayout) findViewById(R.id.relativeImgViews);
        blurSeekBar = (SeekBar) findViewById(R.id.seekBlur1);

        appData = GetDatas.instance;

        // The caller must put the image under the extra "mUrl"; without it imageUri is null and
        // the toString call below throws.
        imageUri = (Uri) getIntent().getParcelableExtra("mUrl");

        cropSettings = new ItemRecord(appData.videoHeight, "image"+Photos.photoIndex+".png", appData.videoWidth);

        imagePath = imageUri.toString();
        // decodeFile treats the string as a filesystem path, so this only decodes when the Uri's
        // string form is a plain path; otherwise sourceBitmap is null.
        sourceBitmap = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();

        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;

        // The frame fills the screen's shorter side and the other side follows the video ratio
        // with integer division, e.g. a 1080x1920 portrait screen and a 720x1280 video give 1080
        // by 1080*1280/720 = 1920.
        if (width < height) {

            params.width = width;
            params.height = width * cropSettings.height / cropSettings.width;

        } else {
            params.width = height * cropSettings.width / cropSettings.height;
            params.height = height;

        }

        StringBuilder sizeText = new StringBuilder();
        sizeText.append("Width : ").append(width);
        sizeText.append("\tHeight : ").append(height);

        StringBuilder aspectRatio = new StringBuilder();
        aspectRatio.append("Width : ").append(cropSettings.width);
        aspectRatio.append("\tHeight : ").append(cropSettings.height);
        aspectRatio.append("\nF_Width : ").append(params.width);
        aspectRatio.append("\tF_Height : ").append(params.height);

        frameLayout.setLayoutParams(params);

        // Start in crop mode, matching cropMode's initial value.
        applyCropMode(cropMode);

        cropTab.setOnClickListener(new CropTabClickListener());
        fullTab.setOnClickListener(new FullTabClickListener());
        doneButton.setOnClickListener(new DoneClickListener());
        exitButton.setOnClickListener(new BackClickListener());

        // SeekBar.setMin exists only from API 26; below that the bar can reach 0, which
        // BlurSeekListener maps to 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            blurSeekBar.setMin(1);
        blurSeekBar.setMax(25);
        blurSeekBar.setProgress(10);
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener());

        // The dialog cannot be dismissed by the user, so the save runs to its end once started.
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle2);
        progressDialog.setTitle("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Both tabs are reset to selector_cat1 first so only the chosen tab ends with selector_cat2,
     * then the crop view or the full-image views are shown and the other hidden.
     */
    public void applyCropMode(boolean mode) {

        fullTab.setBackgroundResource(R.drawable.selector_cat1);
        cropTab.setBackgroundResource(R.drawable.selector_cat1);

        if (mode) {

            cropTab.setBackgroundResource(R.drawable.selector_cat2);

            cropView.setVisibility(View.VISIBLE);
            imageViewsLayout.setVisibility(View.GONE);

            // The crop view is given the file path and ratio again on every switch back to crop
            // mode.
            cropView.setImageFilePath(imagePath);
            cropView.setAspectRatio(cropSettings.width, cropSettings.height);

        } else {

            fullTab.setBackgroundResource(R.drawable.selector_cat2);
            cropView.setVisibility(View.GONE);
            imageViewsLayout.setVisibility(View.VISIBLE);

            // The bar is set back to 10 while the preview below is blurred at radius 5; the bar's
            // value is applied only when the user releases it.
            blurSeekBar.setProgress(10);

            Context context = getApplicationContext();
            BitmapBlurer mBitmapBlurer = new BitmapBlurer(context);

            mBitmapBlurer.sourceBitmap = sourceBitmap;
            mBitmapBlurer.blurRadius = 5;
            mBitmapBlurer.runAsync = true;
            mBitmapBlurer.blurInto(cropPreview);

            // previewImage shows the unblurred image from imageUri, while cropPreview gets the
            // blurred copy.
            previewImage.setImageURI(imageUri);

        }

    }

    /**
     * Re-blurs only when a drag ends, not on every progress step, so each gesture starts one blur
     * job.
     */
    public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {

        // When Progress value changed.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        // Notification that the user has started a touch gesture.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // Notification that the user has finished a touch gesture.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            int progress = seekBar.getProgress();

            StringBuilder mStringBuilder = new StringBuilder();
            mStringBuilder.append("Progress: ").append(progress);

            // Radius is clamped to 1..25: progress 0 becomes 1, 1 to 24 is used as is, and 25 or
            // more gives 25; e.g. progress 10 blurs at radius 10.
            if(progress == 0)
                progress = 1;

            Context context = getApplicationContext();
            BitmapBlurer mBitmapBlurer = new BitmapBlurer(context);

            mBitmapBlurer.sourceBitmap = sourceBitmap;

            if(progress < 25 && progress > 0)
                mBitmapBlurer.blurRadius = progress;
            else
                mBitmapBlurer.blurRadius = 25;


            mBitmapBlurer.runAsync = true;
            mBitmapBlurer.blurInto(cropPreview);

        }
    }

    /**
     * onPreExecute crops or captures the image, doInBackground scales croppedBitmap to the video
     * size, and onPostExecute writes it to disk and finishes the activity.
     */
    public class SaveCropTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // Hiding Done keeps a second tap from starting another save while this one runs.
            doneButton.setVisibility(View.GONE);

            // The views are read and drawn here, on the main thread; only the scaling runs in the
            // background.
            Bitmap mCroppedImage;

            if (cropMode) {

                // In crop mode the result is whatever region the crop view currently selects.
                mCroppedImage = cropView.getCroppedImage();

            } else {

                // The frame is measured and laid out again at its current measured size so the
                // drawing below covers its whole area, both image views included.
                View baseView = frameLayout;
                baseView.measure(View.MeasureSpec.makeMeasureSpec(baseView.getMeasuredWidth(),
                        View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                        baseView.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                baseView.layout(baseView.getLeft(), baseView.getTop(), baseView.getMeasuredWidth()
                        + baseView.getLeft(), baseView.getMeasuredHeight() + baseView.getTop());

                mCroppedImage = Bitmap.createBitmap(baseView.getWidth(), baseView.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mCroppedImage);
                // Shifting by the scroll offsets draws the content from the frame's top-left
                // corner rather than its scrolled position.
                canvas.translate(-baseView.getScrollX(), -baseView.getScrollY());

                baseView.draw(canvas);

            }

            croppedBitmap = mCroppedImage;
        }

        // Scale the image and store it in a class variable.
        @Override
        public Void doInBackground(Void... params) {
            // Both capture paths already follow the video ratio (the crop view's ratio, or the
            // frame sized in onCreate), so this step mainly sets the exact video resolution; with
            // filtering on, any small rounding mismatch is stretched away.
            croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, appData.videoWidth, appData.videoHeight, true);

            return null;
        }

        // Save the cropped image, return its path and dismiss the dialog.
        @SuppressLint("ShowToast")
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The target is <external app dir>/.Crop/<fileName>, where fileName is
            // "image<photoIndex>.png" from onCreate. An existing file of that name is deleted
            // first, so the same index overwrites earlier output. The bytes are written as JPEG at
            // quality 100.
            String phName = cropSettings.fileName;
            Bitmap bitmapImg = croppedBitmap;
            File myDir = StorageUtils.appDir;

            myDir = StorageUtils.getExternalAppDir(ActCropPhoto.this);

            File path = new File(myDir, ".Crop");
            String savedPath = path.getAbsolutePath();
            File file = new File(savedPath);

            // The hidden .Crop folder is created on first use, together with any missing parent
            // folders.
            if (!file.exists()) {
                file.mkdirs();
            }

            File newfile = new File(savedPath, phName);

            try {
                if (newfile.exists()) {
                    newfile.delete();
                }

                newfile.getAbsolutePath();
                StringBuilder sb = new StringBuilder();
                sb.append("spider").append("SaveFileNAme");
                savedPath = newfile.getAbsolutePath();
                StringBuilder sb2 = new StringBuilder();
                sb2.append("spider").append("SaveFileNAme");
                FileOutputStream out = new FileOutputStream(newfile);
                bitmapImg.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // On a write error savedPath becomes null, and the call below still reports
                // RESULT_OK with a null "cropUrl" extra, so callers must check for null.
                savedPath = null;

            } catch (IOException e) {
                e.printStackTrace();
                savedPath = null;
            }

            // Call finishWithResult.
            finishWithResult(savedPath, false);
            if (progressDialog != null | progressDialog.isShowing())
                progressDialog.cancel();
        }

    }

    /**
     * isCancelled picks the result code; only the non-cancelled path adds the "cropUrl" extra, and
     * the activity finishes either way.
     */
    public void finishWithResult(String data, boolean isCancelled) {
        Intent intent = new Intent();
        int result = RESULT_CANCELED;

        if (isCancelled) {
            result = RESULT_CANCELED;
        } else {

            intent.putExtra("cropUrl", data);
            result = RESULT_OK;
        }

        setResult(result, intent);
        finish();
    }

    // On Press Back buttons.
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; finishWithResult then sets the cancelled
        // result and calls finish again.
        super.onBackPressed();
        finishWithResult(null, true);
    }

    public ImageView exitButton;

    /**
     * Class to define actions for back button.
     */

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The on-screen back arrow goes through onBackPressed so both back paths behave the
            // same.
            onBackPressed();
        }
    }

    /**
     * Class to define actions for done button.
     */

    public class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each tap starts a new task; Done is hidden in onPreExecute so normally only one
            // runs.
            new SaveCropTask().execute();
        }
    }

    public class CropTabClickListener implements View.OnClickListener {

        // When Crop Tab Button Clicked.
        @Override
        public void onClick(View view) {
            // The blur bar is only meaningful for the full image, so it is hidden while cropping.
            blurSeekBar.setVisibility(View.GONE);
            cropMode = true;
            applyCropMode(cropMode);
        }

    }

    public class FullTabClickListener implements View.OnClickListener {

        // When Full Image tab Button Clicked.
        @Override
        public void onClick(View view) {
            // Shows the blur bar, then applyCropMode resets it to 10 and starts the first blur.
            blurSeekBar.setVisibility(View.VISIBLE);
            cropMode = false;
            applyCropMode(cropMode);
        }

    }

}
