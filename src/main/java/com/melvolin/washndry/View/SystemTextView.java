/*
 * TextView subclass with only the inflation constructor, which forwards to TextView.
 */
package com.melvolin.washndry.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SystemTextView extends TextView
{
    public SystemTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
        {
        }
    }
}
