/*
 * Wraps a view inflated from fragment_home in a binding whose public fields give typed access to
 * the seven views looked up by id, with no variables or expressions. The constructor fills those
 * fields from the slot array that mapBindings builds using sViewsWithIds, then registers itself on
 * the root and marks itself dirty. mDirtyFlags is the only mutable state, locked on the object:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings zeroes it.
 */
package com.melvolin.washndry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melvolin.washndry.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binding for fragment_home with no variables; it only exposes the layout's views as typed fields.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags to resolve.
        sIncludes = null;
        // Keys are view ids and values are slots in the array from mapBindings; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.viewpagerTestimonial, 4);
        sViewsWithIds.put(R.id.indicatorTestimonial, 5);
        sViewsWithIds.put(R.id.linearWash, 6);
        sViewsWithIds.put(R.id.linearPress, 7);
    }

    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final CircleIndicator indicatorTestimonial;
    @NonNull
    public final LinearLayout linearPress;
    @NonNull
    public final LinearLayout linearWash;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ViewPager viewpager;
    @NonNull
    public final ViewPager viewpagerTestimonial;

    /**
     * Initial -1 sets every bit, so the binding counts as pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root and the 7 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Each field takes the slot its id was given above; for example R.id.indicator maps to 2,
        // so bindings[2] becomes indicator. A view of another type under that id would throw
        // ClassCastException here.
        this.indicator = (CircleIndicator) bindings[2];
        this.indicatorTestimonial = (CircleIndicator) bindings[5];
        this.linearPress = (LinearLayout) bindings[7];
        this.linearWash = (LinearLayout) bindings[6];
        this.recycler = (RecyclerView) bindings[3];
        this.viewpager = (ViewPager) bindings[1];
        this.viewpagerTestimonial = (ViewPager) bindings[4];
        setRootTag(root);
        // Flags the binding dirty and requests a rebind, though nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value, the starting -1 included, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True for any variableId; the value is never stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset happen together under the lock, so hasPendingBindings stays false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no expressions to bind
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false lends its layout params without adding the view
        // to it.
        return (FragmentHomeBinding)DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent drops the root's layout_ attributes; bind then checks the
        // marker tag.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_home carries this tag; the constructor clears it.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
