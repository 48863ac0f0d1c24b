/*
 * Image view whose three constructors each set the scale type to MATRIX once the superclass
 * constructor has run, so any scale type given through XML attributes or a style is replaced and
 * drawing follows the view's image matrix.
 */
package com.belbeza.lucid.mobile.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTopCrop extends AppCompatImageView {
    public ImageViewTopCrop(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public ImageViewTopCrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public ImageViewTopCrop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

}
