/*
 * TextView subclass built from XML layouts: its only constructor hands the context and attributes
 * to TextView and adds no behaviour of its own.
 */
package com.melvolin.washndry.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PlainedMuli_RegularTextView extends TextView {
    public PlainedMuli_RegularTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
        {
        }
    }
}
