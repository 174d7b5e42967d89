/*
 * Extends the support library SearchView; its single constructor forwards the context and XML
 * attributes.
 */
package com.melvolin.washndry.View;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;

public class SystemSearchView extends SearchView
{
    public SystemSearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
        {
        }
    }
}
