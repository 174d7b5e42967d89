/*
 * Binds the reschedule layout, turning its two date fields, two time spinners, the icons beside
 * them, a header and the reschedule button into typed fields. Construction follows the same path
 * as FragmentProfileBinding: one mapBindings pass over a 9-slot array, casts into the fields, then
 * a pending rebind that changes nothing, since no variables are bound.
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

import com.melvolin.washndry.R;
import com.melvolin.washndry.View.PlainedImageView;
import com.melvolin.washndry.View.SystemButtonBold;
import com.melvolin.washndry.View.SystemEditText;
import com.melvolin.washndry.View.SystemSpinner;

public class FragmentRescheduleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Uses slots 1 to 8 for ids. Slot 0 is the root RelativeLayout, which gives the array size of
     * 9 used below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linearHeader, 1);
        sViewsWithIds.put(R.id.editPickupDate, 2);
        sViewsWithIds.put(R.id.viewPickupTime, 3);
        sViewsWithIds.put(R.id.editPickupTime, 4);
        sViewsWithIds.put(R.id.editDeliveryDate, 5);
        sViewsWithIds.put(R.id.viewDeliveryTime, 6);
        sViewsWithIds.put(R.id.editDeliveryTime, 7);
        sViewsWithIds.put(R.id.btnReschedule, 8);
    }

    // views
    @NonNull
    public final SystemButtonBold btnReschedule;
    @NonNull
    public final SystemEditText editDeliveryDate;
    @NonNull
    public final SystemSpinner editDeliveryTime;
    @NonNull
    public final SystemEditText editPickupDate;
    @NonNull
    public final SystemSpinner editPickupTime;
    @NonNull
    public final LinearLayout linearHeader;
    @NonNull
    public final PlainedImageView viewDeliveryTime;
    @NonNull
    public final PlainedImageView viewPickupTime;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentRescheduleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.editPickupTime maps to slot 4, so bindings[4] must be a SystemSpinner
        // or the cast below throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnReschedule = (SystemButtonBold) bindings[8];
        this.editDeliveryDate = (SystemEditText) bindings[5];
        this.editDeliveryTime = (SystemSpinner) bindings[7];
        this.editPickupDate = (SystemEditText) bindings[2];
        this.editPickupTime = (SystemSpinner) bindings[4];
        this.linearHeader = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removing the layout tag from the root means bind cannot be applied to this same root a
        // second time.
        this.mboundView0.setTag(null);
        this.viewDeliveryTime = (PlainedImageView) bindings[6];
        this.viewPickupTime = (PlainedImageView) bindings[3];
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so a new binding reports pending work until
        // executeBindings clears it.
        invalidateAll();
    }

    @NonNull
    public static FragmentRescheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRescheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRescheduleBinding) DataBindingUtil.<FragmentRescheduleBinding>inflate(inflater, R.layout.fragment_reschedule, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRescheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRescheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent with attachToRoot false, so the view comes back detached and is
        // then checked by bind.
        return bind(inflater.inflate(R.layout.fragment_reschedule, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRescheduleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRescheduleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_reschedule has this tag. A null or different tag
        // raises a RuntimeException.
        if (!"layout/fragment_reschedule_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRescheduleBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses, and setting it also replaces the initial
            // all-ones value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read happens under the same lock as the writers, because a write to a long is
            // not guaranteed atomic without it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means an invalidateAll that
            // races this call either lands before the clear or stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
