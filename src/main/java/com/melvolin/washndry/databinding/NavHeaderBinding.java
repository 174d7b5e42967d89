/*
 * Wraps a nav_header view and exposes its two PlainedTextViews with ids, following the same
 * inflate, bind and constructor path and the same dirty-flag handling as
 * FragmentWashscheduleBinding. mapBindings fills three slots: the root LinearLayout at 0,
 * tvdrawername at 1 and tvdrawernumber at 2. Nothing is bound, so executeBindings only clears the
 * flag that invalidateAll set.
 */
package com.melvolin.washndry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melvolin.washndry.R;
import com.melvolin.washndry.View.PlainedTextView;

/**
 * Binding for nav_header with no variables. NavigationView inflates the header itself;
 * HomeActivity reads the two texts with findViewById.
 */
public class NavHeaderBinding extends ViewDataBinding {
    /**
     * No included layouts are mapped, so mapBindings receives null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created here and filled in the static block below. Static initializers run in textual order,
     * so the map exists before the puts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final PlainedTextView tvdrawername;
    @NonNull
    public final PlainedTextView tvdrawernumber;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll resets it to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 1 must stay the name view and slot 2 the number view, because the constructor casts
        // bindings[1] and bindings[2] in that order.
        sViewsWithIds.put(R.id.tvdrawername, 1);
        sViewsWithIds.put(R.id.tvdrawernumber, 2);
    }

    public NavHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count 3 is one more than the highest slot index, 2, which leaves room for the
        // root at slot 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is slot 0 and must be a LinearLayout. Clearing its tag removes the
        // "layout/nav_header_0" marker that bind checks for.
        this.mboundView0.setTag(null);
        this.tvdrawername = (PlainedTextView) bindings[1];
        this.tvdrawernumber = (PlainedTextView) bindings[2];
        // Associates this binding with the root view.
        setRootTag(root);
        // Sets the dirty flag to 0x1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the 64-bit write atomic against hasPendingBindings and executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value without storing them.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so hasPendingBindings reports false
            // once this runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates nav_header into root and returns the binding it creates for the
        // inflated view.
        return (NavHeaderBinding) DataBindingUtil.<com.melvolin.washndry.databinding.NavHeaderBinding>inflate(inflater, com.melvolin.washndry.R.layout.nav_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the tag check in bind.
        return bind(inflater.inflate(com.melvolin.washndry.R.layout.nav_header, null, false), bindingComponent);
    }

    @NonNull
    public static NavHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a freshly inflated nav_header root carries this tag. Any other view throws.
        if (!"layout/nav_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavHeaderBinding(bindingComponent, view);
    }
}
