/* Stand-in for SpinKit (not served here): the smallest spinner view and sprites that the layouts and code use. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/** Five bars side by side in the sprite's colour. */
public class Wave extends Sprite {
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float bar = bounds.width() / 9f;
        for (int i = 0; i < 5; i++) {
            float left = bounds.left + bar * 2 * i;
            canvas.drawRect(left, bounds.top, left + bar, bounds.bottom, paint);
        }
    }
}
