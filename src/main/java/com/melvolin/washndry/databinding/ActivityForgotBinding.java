/*
 * Wraps the activity_forgot layout and hands out its email field and terms text as typed fields.
 * There are no variables, so the only state is the dirty flag, which invalidateAll sets and
 * executeBindings clears. The static inflate and bind methods are the ways to create one.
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
import android.widget.RelativeLayout;

import com.melvolin.washndry.R;
import com.melvolin.washndry.View.PlainedTextView;
import com.melvolin.washndry.View.SystemEditText;

/**
 * Binding for activity_forgot with no variables; it only exposes the layout's views as typed
 * fields. paytmActivity shows the same layout.
 */
public class ActivityForgotBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that must be collected to its slot in the array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SystemEditText editEmail;
    @NonNull
    public final PlainedTextView tvTerms;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll resets it to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 1 and 2 follow the root at slot 0, which is why the constructor asks for an array
        // of 3.
        sViewsWithIds.put(R.id.editEmail, 1);
        sViewsWithIds.put(R.id.tvTerms, 2);
    }

    public ActivityForgotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree under root and fills a three-element array by the ids listed above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.editEmail = (SystemEditText) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag, so calling the static bind again on this same root finds a null
        // tag and throws.
        this.mboundView0.setTag(null);
        this.tvTerms = (PlainedTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings pass rather than binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still due; there are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and drops the value; the layout has no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock pairs with invalidateAll; nothing is
            // applied to the views.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityForgotBinding) DataBindingUtil.<com.melvolin.washndry.databinding.ActivityForgotBinding>inflate(inflater, com.melvolin.washndry.R.layout.activity_forgot, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes are ignored; the result still goes
        // through the tag check in bind.
        return bind(inflater.inflate(com.melvolin.washndry.R.layout.activity_forgot, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityForgotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgotBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated as the root of activity_forgot carries this tag; anything else
        // throws before a binding is built.
        if (!"layout/activity_forgot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgotBinding(bindingComponent, view);
    }
}
