package com.melverex.professional.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点选式图片验证码: shows the captcha image and records each tap on it, marked with a dot.
 * getRandCode() gives the taps as "x1,y1,x2,y2,..." in pixels of the captcha image itself.
 */
public class RandCodeImageView extends ImageView {

    // Tapped points in image pixels, and the same points in view coordinates for drawing
    private List<int[]> imagePoints = new ArrayList<>();
    /**
     * Both lists are always added to and cleared together, so index i is the same tap in each.
     */
    private List<float[]> viewPoints = new ArrayList<>();
    private Paint paint = new Paint();

    public RandCodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        // The colour is ARGB, with an alpha below ff so the image stays visible under the dots.
        paint.setColor(0xccf53109);
    }

    /**
     * Shows a new captcha: the taps on the one before no longer count.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Only setImageBitmap clears the taps; the other setImage methods keep them.
        refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Consuming DOWN is what makes the matching UP arrive here.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                // With no image the tap is swallowed and not recorded.
                return true;
            }
            // View coordinates -> drawable coordinates through the inverse of the image matrix
            float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
            Matrix inverse = new Matrix();
            // If the matrix cannot be inverted, invert returns false and the inverse stays the
            // identity, so the point is left unmapped.
            getImageMatrix().invert(inverse);
            inverse.mapPoints(point);
            // Drawable coordinates -> image pixels: the drawable's bounds span the whole image
            // (they are the view size for FIT_XY, the intrinsic size otherwise)
            Rect bounds = drawable.getBounds();
            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();
            // The bitmap's own size is preferred because a BitmapDrawable's intrinsic size is
            // scaled for screen density.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                imageWidth = ((BitmapDrawable) drawable).getBitmap().getWidth();
                imageHeight = ((BitmapDrawable) drawable).getBitmap().getHeight();
            }
            // With empty bounds the point stays in drawable coordinates.
            if (bounds.width() > 0 && bounds.height() > 0) {
                // For example, with bounds 586px wide over a 293px image, a tap at 100 becomes 50.
                point[0] = (point[0] - bounds.left) * imageWidth / bounds.width();
                point[1] = (point[1] - bounds.top) * imageHeight / bounds.height();
            }
            imagePoints.add(new int[]{Math.round(point[0]), Math.round(point[1])});
            // The dots are drawn at the raw touch point, since onDraw works in view coordinates
            // including padding.
            viewPoints.add(new float[]{event.getX(), event.getY()});
            invalidate();
            return true;
        }
        // MOVE, CANCEL and the other actions go to ImageView.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is 8dp: at density 2 that is 16px.
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (float[] p : viewPoints) {
            canvas.drawCircle(p[0], p[1], radius, paint);
        }
    }

    /**
     * @return the taps as "x1,y1,x2,y2,...", empty when nothing was tapped
     */
    public String getRandCode() {
        // Taps at (40,75) and (120,30) give "40,75,120,30".
        StringBuilder builder = new StringBuilder();
        for (int[] p : imagePoints) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(p[0]).append(',').append(p[1]);
        }
        return builder.toString();
    }

    /**
     * 刷新验证码: clears the taps and redraws.
     */
    public void refresh() {
        imagePoints.clear();
        viewPoints.clear();
        invalidate();
    }

    /**
     * Does the same as refresh.
     */
    public void reset() {
        refresh();
    }
}
