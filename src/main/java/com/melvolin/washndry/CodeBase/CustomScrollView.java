package com.melvolin.washndry.CodeBase;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the add-address form. It behaves as a plain ScrollView: the map inside asks
 * it, through requestDisallowInterceptTouchEvent, to leave drags on the map alone.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
