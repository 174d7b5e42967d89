/*
 * EditText subclass with only the inflation constructor, so it is made from layout XML.
 */
package com.melvolin.washndry.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SystemEditText extends EditText
{
    public SystemEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
        {
        }
    }
}
