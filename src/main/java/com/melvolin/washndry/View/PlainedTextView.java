/*
 * TextView subclass with only the inflation constructor, which passes context and attributes
 * straight through.
 */
package com.melvolin.washndry.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PlainedTextView extends TextView
{

    public PlainedTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }
}
