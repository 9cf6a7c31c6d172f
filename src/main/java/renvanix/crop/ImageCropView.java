/*
 * Shows a decoded picture under a centred crop frame and lets the user drag the picture while the
 * frame stays still. The picture's placement lives in imageMatrix, which maps bitmap pixels to
 * view pixels. fitImage resets it, translateBy shifts it, and getCroppedImage inverts it to find
 * which bitmap pixels lie under the frame. fitImage needs a loaded bitmap and a laid-out view, so
 * onSizeChanged calls it again after the first layout. When a drag ends with the frame not fully
 * covered, a CropAnimationRunnable is posted to the main looper.
 */
package renvanix.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.crop.BitmapPreviewDrawable;
import app.crop.CropAnimationRunnable;

/**
 * Shows a picture under a fixed crop frame of the given aspect ratio. The picture is dragged under
 * the frame and slides back when it leaves part of the frame uncovered.
 */
public class ImageCropView extends ImageView {
   public Handler handler = new Handler(Looper.getMainLooper());
   public Bitmap bitmap;
   public int ratioWidth = 1;
   public int ratioHeight = 1;
   public Matrix imageMatrix = new Matrix();
   public Paint framePaint = new Paint();
   public float lastTouchX;
   public float lastTouchY;

   public ImageCropView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Without MATRIX, ImageView would place the drawable by its own scale type and ignore the
      // matrix passed to setImageMatrix.
      setScaleType(ScaleType.MATRIX);
      this.framePaint.setStyle(Paint.Style.STROKE);
      this.framePaint.setColor(Color.WHITE);
      this.framePaint.setStrokeWidth(3.0F);
   }

   public void setImageFilePath(String path) {
      // If decoding fails, bitmap becomes null and the previous drawable stays shown; fitImage and
      // onTouchEvent then do nothing.
      this.bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
      if(this.bitmap != null) {
         setImageDrawable(new BitmapPreviewDrawable(this.bitmap));
      }
      fitImage();
   }

   public void setAspectRatio(int width, int height) {
      this.ratioWidth = width;
      this.ratioHeight = height;
      fitImage();
   }

   /**
    * The largest frame of the aspect ratio that fits the view, centred.
    */
   public RectF getCropFrame() {
      // Example on a 1080x1920 view: a 4:3 ratio gives 1080x810 at top 555. A 1:2 ratio first
      // gives a height of 2160, which is over 1920, so the frame becomes 960x1920 at left 60.
      float width = getWidth();
      float height = width * this.ratioHeight / this.ratioWidth;
      if(height > getHeight()) {
         height = getHeight();
         width = height * this.ratioWidth / this.ratioHeight;
      }
      float left = (getWidth() - width) / 2.0F;
      float top = (getHeight() - height) / 2.0F;
      return new RectF(left, top, left + width, top + height);
   }

   /**
    * Scales the picture to cover the frame and centres it on the frame.
    */
   public void fitImage() {
      // Before the first layout the width is 0, so this call returns and the one from
      // onSizeChanged places the picture.
      if(this.bitmap == null || getWidth() == 0) {
         return;
      }
      RectF frame = getCropFrame();
      // Taking the larger ratio makes the picture cover the frame on both axes. For a 2000x1000
      // bitmap and a 1080x810 frame, max(0.54, 0.81) gives 0.81, so the picture is 1620x810 and is
      // shifted by (-270, 555) to centre it.
      float scale = Math.max(frame.width() / this.bitmap.getWidth(), frame.height() / this.bitmap.getHeight());
      this.imageMatrix.setScale(scale, scale);
      this.imageMatrix.postTranslate(frame.centerX() - this.bitmap.getWidth() * scale / 2.0F,
              frame.centerY() - this.bitmap.getHeight() * scale / 2.0F);
      setImageMatrix(this.imageMatrix);
   }

   public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      fitImage();
   }

   public void translateBy(double x, double y) {
      // postTranslate applies after the scale, so x and y are in view pixels.
      this.imageMatrix.postTranslate((float)x, (float)y);
      setImageMatrix(this.imageMatrix);
   }

   public RectF getImageBounds() {
      RectF bounds = new RectF(0.0F, 0.0F, this.bitmap.getWidth(), this.bitmap.getHeight());
      this.imageMatrix.mapRect(bounds);
      return bounds;
   }

   public boolean onTouchEvent(MotionEvent event) {
      if(this.bitmap == null) {
         return false;
      }
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         this.lastTouchX = event.getX();
         this.lastTouchY = event.getY();
      } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
         // The offset is taken from the previous event, not from the down point, and the saved
         // point moves on, so each move adds only its own step.
         translateBy(event.getX() - this.lastTouchX, event.getY() - this.lastTouchY);
         this.lastTouchX = event.getX();
         this.lastTouchY = event.getY();
      } else if(event.getAction() == MotionEvent.ACTION_UP) {
         RectF frame = getCropFrame();
         RectF image = getImageBounds();
         // A gap on the left side wins over one on the right. Image left 20 against frame left 0
         // gives dx -20, pulling the picture back by 20 px. Other actions, such as a cancel,
         // change nothing but are still consumed.
         double dx = image.left > frame.left ? frame.left - image.left : image.right < frame.right ? frame.right - image.right : 0.0D;
         double dy = image.top > frame.top ? frame.top - image.top : image.bottom < frame.bottom ? frame.bottom - image.bottom : 0.0D;
         if(dx != 0.0D || dy != 0.0D) {
            this.handler.post(new CropAnimationRunnable(this, 200.0D, System.currentTimeMillis(), dx, dy));
         }
      }
      return true;
   }

   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Drawn after super so the frame outline sits over the picture.
      canvas.drawRect(getCropFrame(), this.framePaint);
   }

   /**
    * The part of the picture under the frame, at the picture's own resolution.
    */
   public Bitmap getCroppedImage() {
      if(this.bitmap == null) {
         return null;
      }
      RectF frame = getCropFrame();
      Matrix inverse = new Matrix();
      // The inverse maps view pixels back to bitmap pixels. With the fitImage example, the frame
      // (0,555,1080,1365) becomes about (333,0) with size 1333x1000 in the bitmap.
      this.imageMatrix.invert(inverse);
      inverse.mapRect(frame);
      int left = Math.max(0, Math.round(frame.left));
      int top = Math.max(0, Math.round(frame.top));
      // Width and height are cut to what remains of the bitmap past left and top, and kept at
      // least 1.
      int width = Math.max(1, Math.min(this.bitmap.getWidth() - left, Math.round(frame.width())));
      int height = Math.max(1, Math.min(this.bitmap.getHeight() - top, Math.round(frame.height())));
      return Bitmap.createBitmap(this.bitmap, left, top, width, height);
   }
}
