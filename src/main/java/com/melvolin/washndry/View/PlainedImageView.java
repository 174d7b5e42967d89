/*
 * Adds no behaviour to ImageView; its single constructor takes a context and layout attributes, so
 * it is created by layout inflation.
 */
package com.melvolin.washndry.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PlainedImageView extends ImageView {

    public PlainedImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }
}
