/*
 * Pinch gestures go to a ScaleGestureDetector, whose scale factor multiplies the stored zoom.
 * setZoom clamps the result and rebuilds the image matrix from a base scale that fits and centres
 * the image.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch, between 1 and 4 times, about the centre of the view.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4.0f;

    private final ScaleGestureDetector mScaleDetector;
    /**
     * Current zoom factor, kept between 1 and MAX_ZOOM by setZoom.
     */
    private float mZoom = 1.0f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(mZoom * detector.getScaleFactor());
                return true;
            }
        });
    }


    public void setZoom(float zoom) {
        // Clamping example: a zoom of 5 becomes 4, and 0.5 becomes 1.
        mZoom = Math.max(1.0f, Math.min(MAX_ZOOM, zoom));
        setScaleType(ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        if (getDrawable() != null) {
            // The base scale fits the whole drawable. A 400×200 image in a 200×200 view gives
            // min(0.5, 1) = 0.5, and the offset (0, 50) then centres it.
            float fit = Math.min((float) getWidth() / getDrawable().getIntrinsicWidth(),
                    (float) getHeight() / getDrawable().getIntrinsicHeight());
            matrix.setScale(fit, fit);
            matrix.postTranslate((getWidth() - fit * getDrawable().getIntrinsicWidth()) / 2,
                    (getHeight() - fit * getDrawable().getIntrinsicHeight()) / 2);
        }
        // Zoom is applied last, about the view centre, so the image grows around the middle.
        matrix.postScale(mZoom, mZoom, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // The detector sees every event. While a pinch is in progress the event is consumed;
        // otherwise ImageView's normal handling runs.
        return mScaleDetector.isInProgress() || super.onTouchEvent(event);
    }
}
