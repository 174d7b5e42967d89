/*
 * Spinner subclass whose one constructor passes context and attributes through.
 */
package com.melvolin.washndry.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SystemSpinner extends Spinner
{
    public SystemSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
