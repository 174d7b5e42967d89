/*
 * Wraps a view inflated from fragment_invite in a binding that exposes its PlainedTextView and
 * SystemButtonBold as public fields and has no variables or expressions. Both inflate paths
 * without a parent and both bind overloads reach the constructor, which fills the fields from
 * mapBindings slots, registers itself on the root and marks itself dirty. The only mutable state,
 * mDirtyFlags, is locked on the object: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings zeroes it.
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
import com.melvolin.washndry.View.SystemButtonBold;

/**
 * Binding for fragment_invite with no variables; it only exposes the layout's views as typed fields.
 */
public class FragmentInviteBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no include tags are mapped.
        sIncludes = null;
        // Keys are view ids and values are slots in the array from mapBindings; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRefreeal, 1);
        sViewsWithIds.put(R.id.btnInviteFriend, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SystemButtonBold btnInviteFriend;
    @NonNull
    public final PlainedTextView tvRefreeal;

    /**
     * Begins at -1 so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root and the 2 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots follow sViewsWithIds: btnInviteFriend was put at 2, so bindings[2] is cast to
        // SystemButtonBold, and tvRefreeal comes from slot 1. Changing the numbers above without
        // these indices would cast the wrong view.
        this.btnInviteFriend = (SystemButtonBold) bindings[2];
        this.tvRefreeal = (PlainedTextView) bindings[1];
        setRootTag(root);
        // Sets the dirty flag and requests a rebind even though nothing is bound.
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
            // Nonzero, including the starting -1, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Answers true for any variableId without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observable fields, no change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked block keeps hasPendingBindings false
            // until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no expressions to bind
    }
    @NonNull
    public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot false, the parent's layout params apply but the
        // view is not added.
        return (FragmentInviteBinding)DataBindingUtil.<FragmentInviteBinding>inflate(inflater, R.layout.fragment_invite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent leaves the root's layout_ attributes unapplied; bind verifies the tag
        // before construction.
        return bind(inflater.inflate(R.layout.fragment_invite, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_invite carries this tag; the constructor clears it.
        if (!"layout/fragment_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInviteBinding(bindingComponent, view);
    }
}
