/*
 * Button subclass offering all three standard View constructors, so it can be created in code,
 * from XML, or with a default style. It also keeps a red flag that the caller can switch.
 */
package com.melvolin.washndry.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SystemButtonBold extends Button
{
    /**
     * Starts true; only setIsRed changes it.
     */
    private boolean isRed = true;

    public SystemButtonBold(Context context)
    {
        super(context);
        if (!isInEditMode())
        {
        }
    }

    public SystemButtonBold(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
        {
        }
    }

    public SystemButtonBold(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if (!isInEditMode())
        {
        }
    }

    /**
     * Stores the flag before calling changeBgColor, so that method sees the new value.
     */
    public void setIsRed(boolean ir)
    {
        isRed = ir;
        changeBgColor();
    }

    private void changeBgColor()
    {
    }

}
