/*
 * Keeps one zoom factor, scale, relative to the fitted image. fitImage resets the matrix to a
 * centred fit, and scale to 1, whenever the drawable or the view size changes. The gesture
 * listener multiplies scale by each step's factor and clamps the result to the range 1 to maxZoom.
 * It then applies only the ratio of new to old scale, around the fingers' focus. Every touch goes
 * to the scale detector only, so single-finger drags move nothing.
 */
package utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with pinch zoom: the image is fitted to the view at zoom 1 and can be zoomed up to
 * setMaxZoom times that size.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * This is the upper bound for scale. A value below 1 makes the clamp in onScale give 1, so
     * every pinch refits the image.
     */
    private float maxZoom = 3f;
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Worked example: at scale 2, a gesture factor of 2 gives 4, which is
                        // clamped to 3 with the default maxZoom, so the matrix is scaled by 3/2 =
                        // 1.5.
                        float newScale = Math.max(1f,
                                Math.min(maxZoom, scale * detector.getScaleFactor()));
                        // Reaching 1 refits from scratch instead of scaling, which also recentres
                        // an image that was zoomed off centre.
                        if (newScale == 1f) {
                            fitImage();
                        } else {
                            // The current matrix is copied so that the post-scale adds to earlier
                            // zoom steps rather than replacing them.
                            Matrix matrix = new Matrix(getImageMatrix());
                            matrix.postScale(newScale / scale, newScale / scale,
                                    detector.getFocusX(), detector.getFocusY());
                            scale = newScale;
                            setImageMatrix(matrix);
                        }
                        return true;
                    }
                });
    }

    /**
     * Takes effect on the next gesture step; an image already zoomed past the new limit stays as
     * it is until then.
     */
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }

    /** Fits the image centred in the view (zoom 1); waits until both have a size. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Width is 0 before layout, and intrinsic width is not positive for drawables without a
        // size, so the fit is skipped; onSizeChanged runs it again once the view is laid out.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(
                new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }
}
