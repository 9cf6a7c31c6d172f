/*
 * Draws a two-armed chevron whose arms rotate about the view's center, so one path shows an arrow
 * pointing up or, after a 90-degree turn, down. The constructor reads seven style attributes by
 * index and snaps to its starting angle. onMeasure sets padding, stroke width and the three base
 * points, and updatePath rotates the end points by angle and rebuilds path, which onDraw paints.
 * setExpanded either animates angle through AngleUpdateListener or sets it at once, optionally
 * blending the color from startColor to endColor with the angle.
 */
package renvanix.libs.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.ui.screens.Styleables;

public class ExpandIconView extends View {
	
	/**
	 * <pre>
	 * 
	 *   *********************************************************
	 * 
	 *   NAME 		:- ExpandIconView
	 *   PURPOSE 	:- Use to show expand/collapse arrow icon		*
	 *   *********************************************************
	 * </pre>
	 */
	
    public  int padding;
    /**
     * Degrees per millisecond, 90 divided by the duration attribute, so a full 90-degree turn
     * lasts that duration (150 ms by default).
     */
    public final float degreeDuration;

    /**
     * True when no padding attribute was given (-1), in which case onMeasure derives padding from
     * the width.
     */
    public final boolean autoPadding;
    public final Paint paint;

    public float fraction;
    /**
     * angle spans -45 to 45 as fraction goes 0 to 1; at 45 both arm ends sit below the center on
     * screen (a ^ shape), at -45 above it (a v shape).
     */
    public float angle = -45f;
    public ValueAnimator animator;

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, Styleables.ExpandIconView, 0, 0);
        try {
            boolean roundCap = a.getBoolean(0, false);

            animateColor = a.getBoolean(1, false);
            currentColor = a.getColor(2, Color.WHITE);
            startColor = a.getColor(3, Color.WHITE);
            endColor = a.getColor(4, Color.WHITE);

            long duration = a.getInteger(5, 150);
            padding = a.getDimensionPixelSize(6, -1);
            // 自动填充
            autoPadding = padding == -1;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(currentColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setDither(true);

            if (roundCap) {
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
            }

            degreeDuration = 90f / duration;
            fraction = 1f;
            // With fraction at 1, setExpanded(false) sets angle to 45 at once, so the view starts
            // without animation.
            setExpanded(false);
        } finally {
            a.recycle();
        }
    }

    public float offsetY = 0f;

    private int getFinalStateByFraction() {
        // Rounds fraction to the nearer end state: 0 up to 0.5, otherwise 1.
        return (fraction <= 0.5f) ? 0 : 1;
    }

    public boolean animateColor = false;
    public int startColor;
    public int endColor;
    public int currentColor = Color.BLACK;

    public final Point leftPoint = new Point();
    public final Point rightPoint = new Point();
    public final Point pointCenter = new Point();
    // 左右旋转的点
    public final Point leftRotate = new Point();
    public final Point rightRotate = new Point();

    public final void rotatePoint(Point point, double degree, Point result) {
        // 弧度
        double radian = Math.toRadians(degree);
        // 按逆时针计算
        int newLeftX = (int) (pointCenter.x + (point.x - pointCenter.x) * Math.cos(radian) - (point.y - pointCenter.y) * Math.sin(radian));
        // Standard rotation of point about pointCenter by degree, truncated to int pixels; result
        // is written in place so no Point is allocated per frame.
        int newLeftY = (int) (pointCenter.y + (point.x - pointCenter.x) * Math.sin(radian) + (point.y - pointCenter.y) * Math.cos(radian));

        result.set(newLeftX, newLeftY);
    }

    public final void setExpanded(boolean toExpanded) {
        float newAngle = -45f + 90f * fraction;

        if (toExpanded) {
            // Any running animation is cancelled first so only one animator writes angle at a
            // time.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }

            ValueAnimator animator = ValueAnimator.ofFloat(angle, newAngle);
            animator.addUpdateListener(new AngleUpdateListener());
            animator.setInterpolator(new DecelerateInterpolator());
            // The time scales with the angle to cover, e.g. -45 to 45 is 90 / (90/150) = 150 ms
            // and a 45-degree move takes 75 ms.
            animator.setDuration((long) (Math.abs(newAngle - angle) / degreeDuration));
            animator.start();
            this.animator = animator;
        } else {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }

            angle = -45f + 90f * fraction;

            if (animateColor) {
                updateColor(new ArgbEvaluator());
            }

            updatePath();
            invalidate();
        }
    }

    public class AngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final ArgbEvaluator evaluator = new ArgbEvaluator();

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            angle = (float) animation.getAnimatedValue();
            updatePath();
            if (animateColor) {
                updateColor(evaluator);
            }

            // Schedules a redraw on the next animation frame.
            postInvalidateOnAnimation();
        }
    }

    public final void updateColor(ArgbEvaluator evaluator) {
        // Maps angle -45..45 to 0..1 for the evaluator, e.g. angle 0 gives the color halfway
        // between startColor and endColor.
        currentColor = (int) evaluator.evaluate((angle + 45f) / 90f, startColor, endColor);
        paint.setColor(currentColor);
    }

    public final Path path = new Path();

    public final void updatePath() {
        path.reset();

        if (leftPoint == null || rightPoint == null) {
            return;
        }

        // The left end turns by -angle and the right by +angle, so the arms fold symmetrically
        // about the vertical line through the center.
        rotatePoint(leftPoint, angle * -1, leftRotate);
        rotatePoint(rightPoint, angle, rightRotate);

        // Half the arm's vertical drop, with integer division; onDraw shifts by it so the chevron
        // sits centered instead of hanging from the center point.
        offsetY = (pointCenter.y - leftRotate.y) / 2;

        path.moveTo(leftRotate.x, leftRotate.y);
        path.lineTo(pointCenter.x, pointCenter.y);
        path.lineTo(rightRotate.x, rightRotate.y);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size;

        // The automatic padding is set first, so the size below already uses it.
        if (autoPadding) {
            // 不能确定padding本身就属于属性去确定固定值
            padding = (int) (width * (1f / 6f));
        }

        // 保持矩形边距相等
        if (height - padding * 2 < width - padding * 2) {
            size = height - padding * 2;
        } else {
            size = width - padding * 2;
        }

        // 设置stroke线宽为运动边长的10 / 72
        paint.setStrokeWidth((int) (size * 0.1388889f));
        pointCenter.set(width / 2, height / 2);
        leftPoint.set(pointCenter.x - size / 2, pointCenter.y);
        rightPoint.set(pointCenter.x + size / 2, pointCenter.y);

        updatePath();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applies the vertical centering offset computed in updatePath before drawing.
        canvas.translate(0, offsetY);
        canvas.drawPath(path, paint);
    }
}
