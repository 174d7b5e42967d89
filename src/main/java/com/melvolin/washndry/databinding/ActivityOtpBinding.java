/*
 * Binds the OTP layout's views to fields: two LinearLayouts, two PlainedTextViews and a
 * PinEntryEditText. bind accepts only a view tagged for this layout, and the constructor maps the
 * id'd views into six array slots, casts each into its field, clears the root tag and marks itself
 * dirty. There are no variables, so executeBindings only resets the dirty bit.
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
import android.widget.RelativeLayout;

import com.melvolin.washndry.CodeBase.PinEntryEditText;
import com.melvolin.washndry.R;
import com.melvolin.washndry.View.PlainedTextView;

public class ActivityOtpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the five id'd views slots 1 to 5, since slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout linearBody;
    @NonNull
    public final LinearLayout linearHeader;
    @NonNull
    public final PlainedTextView tvResend;
    @NonNull
    public final PlainedTextView tvnumber;
    @NonNull
    public final PinEntryEditText txtPinEntry;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Every bit is set here until invalidateAll in the constructor lowers it to 0x1; it stays
     * nonzero until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    static {
        // The resource id txt_pin_entry is registered as slot 4, and the constructor reads
        // bindings[4] into txtPinEntry as a PinEntryEditText.
        sViewsWithIds.put(R.id.linearHeader, 1);
        sViewsWithIds.put(R.id.tvnumber, 2);
        sViewsWithIds.put(R.id.linearBody, 3);
        sViewsWithIds.put(R.id.txt_pin_entry, 4);
        sViewsWithIds.put(R.id.tvResend, 5);
    }

    public ActivityOtpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root and the five registered views; casting a slot to the wrong view
        // class would throw here.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.linearBody = (LinearLayout) bindings[3];
        this.linearHeader = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag after mapping, and setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.tvResend = (PlainedTextView) bindings[5];
        this.tvnumber = (PlainedTextView) bindings[2];
        this.txtPinEntry = (PinEntryEditText) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit while holding the lock, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while mDirtyFlags is nonzero, meaning executeBindings has not yet cleared it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and value, keeps nothing and reports success.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to zero under the lock; no view is updated afterwards because the layout
     * binds no expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOtpBinding) DataBindingUtil.<com.melvolin.washndry.databinding.ActivityOtpBinding>inflate(inflater, com.melvolin.washndry.R.layout.activity_otp, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates activity_otp detached from any parent and then runs bind, so the tag is checked.
     */
    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melvolin.washndry.R.layout.activity_otp, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOtpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view whose tag differs from "layout/activity_otp_0" with a RuntimeException that
     * names the tag it found.
     */
    @NonNull
    public static ActivityOtpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_otp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOtpBinding(bindingComponent, view);
    }
}
