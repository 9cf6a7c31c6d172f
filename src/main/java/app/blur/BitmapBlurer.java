package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Blurs sourceBitmap with a box blur of blurRadius pixels and shows it in an ImageView, on a
 * worker thread when runAsync is set.
 */
public class BitmapBlurer {
   public Context context;
   public Bitmap sourceBitmap;
   public int blurRadius;
   public boolean runAsync;

   public BitmapBlurer(Context context) {
      this.context = context;
   }

   public void blurInto(final ImageView target) {
      final Bitmap source = this.sourceBitmap;
      final int radius = this.blurRadius;
      if(source == null) {
         return;
      }
      if(!this.runAsync) {
         target.setImageBitmap(blur(source, radius));
         return;
      }
      final Handler handler = new Handler(Looper.getMainLooper());
      new Thread(new Runnable() {
         public void run() {
            final Bitmap blurred = blur(source, radius);
            handler.post(new Runnable() {
               public void run() {
                  target.setImageBitmap(blurred);
               }
            });
         }
      }).start();
   }

   /**
    * One horizontal and one vertical pass of a box average.
    */
   public static Bitmap blur(Bitmap source, int radius) {
      int width = source.getWidth();
      int height = source.getHeight();
      int[] pixels = new int[width * height];
      source.getPixels(pixels, 0, width, 0, 0, width, height);
      int[] pass = new int[pixels.length];
      boxPass(pixels, pass, width, height, 1, width, radius);
      boxPass(pass, pixels, height, width, width, 1, radius);
      return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
   }

   /**
    * Averages along lines of the given length; step moves along a line, lineStep to the next line.
    */
   static void boxPass(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
      for(int line = 0; line < lines; line++) {
         int base = line * lineStep;
         for(int i = 0; i < length; i++) {
            int a = 0, r = 0, g = 0, b = 0, count = 0;
            for(int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
               int pixel = in[base + k * step];
               a += pixel >>> 24;
               r += (pixel >> 16) & 0xFF;
               g += (pixel >> 8) & 0xFF;
               b += pixel & 0xFF;
               count++;
            }
            out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
         }
      }
   }
}
