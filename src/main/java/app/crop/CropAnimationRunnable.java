/*
 * Slides a crop view toward a target offset over a fixed duration, one frame per run, and re-posts
 * itself to the view's handler until the time is used up. Each run computes the eased absolute
 * position and applies only the difference from the previous run. Because the last run clamps
 * elapsed time to the duration, the total movement ends exactly at the target even when frames are
 * late.
 */
package app.crop;

import renvanix.crop.ImageCropView;

public class CropAnimationRunnable implements Runnable {
   public final ImageCropView cropView;
   public final double duration;
   public double lastX;
   public double lastY;
   public final long startTime;
   public final double targetX;
   public final double targetY;

   public CropAnimationRunnable(ImageCropView cropView, double duration, long startTime, double targetX, double targetY) {
      this.lastX = 0.0D;
      this.lastY = 0.0D;
      this.cropView = cropView;
      this.duration = duration;
      this.startTime = startTime;
      this.targetX = targetX;
      this.targetY = targetY;
   }

   public void run() {
      long now = System.currentTimeMillis();
      double elapsed = (double)(now - this.startTime);
      elapsed = Math.min(this.duration, elapsed);
      // cubic ease-out from 0 to the target offset
      double progressX = elapsed / this.duration - 1.0D;
      // Halfway through, progressX is -0.5, so x = (-0.125 + 1) * targetX = 0.875 * targetX.
      double x = (progressX * progressX * progressX + 1.0D) * this.targetX + 0.0D;
      double progressY = elapsed / this.duration - 1.0D;
      double y = (progressY * progressY * progressY + 1.0D) * this.targetY + 0.0D;
      this.cropView.translateBy(x - this.lastX, y - this.lastY);
      this.lastX = x;
      this.lastY = y;
      if(elapsed < this.duration) {
         this.cropView.handler.post(this);
      }

   }
}
