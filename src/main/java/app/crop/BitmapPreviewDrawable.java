/*
 * Wraps one bitmap as a Drawable that paints it unscaled at the canvas origin, with dithering and
 * bitmap filtering, and reports the bitmap's pixel size as both its intrinsic and its minimum
 * size. Alpha and color filter are set on the shared Paint, so they affect every later draw.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapPreviewDrawable extends Drawable {
   public int height;
   public Bitmap bitmap;
   public Paint paint;
   public int width;

   public BitmapPreviewDrawable(Bitmap bitmap) {
      this.bitmap = bitmap;
      // Size is read once here, so later changes to the bitmap field do not update width or
      // height.
      this.width = bitmap.getWidth();
      this.height = this.bitmap.getHeight();
      this.paint = new Paint();
      this.paint.setDither(true);
      this.paint.setFilterBitmap(true);
   }

   public void draw(Canvas canvas) {
      if(this.bitmap != null && !this.bitmap.isRecycled()) {
         canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, this.paint);
      }

   }

   public int getIntrinsicHeight() {
      return this.height;
   }

   public int getIntrinsicWidth() {
      return this.width;
   }

   public int getMinimumHeight() {
      return this.height;
   }

   public int getMinimumWidth() {
      return this.width;
   }

   public int getOpacity() {
      return -3;
   }

   public void setAlpha(int alpha) {
      this.paint.setAlpha(alpha);
   }

   public void setColorFilter(ColorFilter filter) {
      this.paint.setColorFilter(filter);
   }
}
