/*
 * Holds typed references to the views of the profile layout, so callers can reach them without
 * looking them up by id. The static factories either inflate R.layout.fragment_profile or wrap a
 * root that is already inflated, and every path ends in the constructor. The constructor walks the
 * view tree once through mapBindings, using the id-to-slot table, then casts each slot into its
 * field. No variables or expressions are bound: the dirty flag is set on construction and by
 * invalidateAll, and executeBindings only clears it, so a rebind changes no view.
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
import com.melvolin.washndry.View.PlainedMuli_RegularTextView;
import com.melvolin.washndry.View.PlainedTextView;
import com.melvolin.washndry.View.SystemEditText;

public class FragmentProfileBinding extends ViewDataBinding {

    /**
     * No other layouts are included, so mapBindings gets null here and resolves only the views in
     * this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the array that mapBindings returns. Slot 0 is
     * kept for the root and is not listed, which is why slots start at 1 and the array length
     * passed below is 38: the root plus 37 ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linearProfile, 1);
        sViewsWithIds.put(R.id.tv_loyality, 2);
        sViewsWithIds.put(R.id.imageProfile, 3);
        sViewsWithIds.put(R.id.img_batch, 4);
        sViewsWithIds.put(R.id.relativeName, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.viewName, 7);
        sViewsWithIds.put(R.id.editName, 8);
        sViewsWithIds.put(R.id.editNameSubmit, 9);
        sViewsWithIds.put(R.id.addCoupon, 10);
        sViewsWithIds.put(R.id.linearCoupon, 11);
        sViewsWithIds.put(R.id.editCoupon, 12);
        sViewsWithIds.put(R.id.editCouponSubmit, 13);
        sViewsWithIds.put(R.id.editInfo, 14);
        sViewsWithIds.put(R.id.editMobile, 15);
        sViewsWithIds.put(R.id.editEmail, 16);
        sViewsWithIds.put(R.id.btnMale, 17);
        sViewsWithIds.put(R.id.btnFemale, 18);
        sViewsWithIds.put(R.id.btnOthers, 19);
        sViewsWithIds.put(R.id.editDOB, 20);
        sViewsWithIds.put(R.id.editInfoSubmit, 21);
        sViewsWithIds.put(R.id.editAddress, 22);
        sViewsWithIds.put(R.id.cardViewAddress, 23);
        sViewsWithIds.put(R.id.linearAddress, 24);
        sViewsWithIds.put(R.id.tvaddressname, 25);
        sViewsWithIds.put(R.id.tvaddress, 26);
        sViewsWithIds.put(R.id.tvaddresscontact, 27);
        sViewsWithIds.put(R.id.tvaddresstype, 28);
        sViewsWithIds.put(R.id.btnDelete, 29);
        sViewsWithIds.put(R.id.tvaddressmore, 30);
        sViewsWithIds.put(R.id.viewRow, 31);
        sViewsWithIds.put(R.id.linearAddAddress, 32);
        sViewsWithIds.put(R.id.imgAddAddress, 33);
        sViewsWithIds.put(R.id.tvAddAddress, 34);
        sViewsWithIds.put(R.id.linearChangepassword, 35);
        sViewsWithIds.put(R.id.tvChangePassword, 36);
        sViewsWithIds.put(R.id.linearMembership, 37);
    }

    // views
    @NonNull
    public final PlainedImageView addCoupon;
    @NonNull
    public final PlainedImageView btnDelete;
    @NonNull
    public final PlainedTextView btnFemale;
    @NonNull
    public final PlainedTextView btnMale;
    @NonNull
    public final PlainedTextView btnOthers;
    @NonNull
    public final RelativeLayout cardViewAddress;
    @NonNull
    public final PlainedImageView editAddress;
    @NonNull
    public final SystemEditText editCoupon;
    @NonNull
    public final PlainedTextView editCouponSubmit;
    @NonNull
    public final SystemEditText editDOB;
    @NonNull
    public final SystemEditText editEmail;
    @NonNull
    public final PlainedImageView editInfo;
    @NonNull
    public final PlainedTextView editInfoSubmit;
    @NonNull
    public final SystemEditText editMobile;
    @NonNull
    public final PlainedImageView editName;
    @NonNull
    public final PlainedTextView editNameSubmit;
    @NonNull
    public final PlainedImageView imageProfile;
    @NonNull
    public final PlainedImageView imgAddAddress;
    @NonNull
    public final PlainedImageView imgBatch;
    @NonNull
    public final LinearLayout linearAddAddress;
    @NonNull
    public final RelativeLayout linearAddress;
    @NonNull
    public final LinearLayout linearChangepassword;
    @NonNull
    public final LinearLayout linearCoupon;
    @NonNull
    public final LinearLayout linearMembership;
    @NonNull
    public final RelativeLayout linearProfile;
    @NonNull
    public final RelativeLayout relativeName;
    @NonNull
    public final PlainedTextView tvAddAddress;
    @NonNull
    public final PlainedTextView tvChangePassword;
    @NonNull
    public final PlainedTextView tvLoyality;
    @NonNull
    public final SystemEditText tvName;
    @NonNull
    public final PlainedMuli_RegularTextView tvaddress;
    @NonNull
    public final PlainedMuli_RegularTextView tvaddresscontact;
    @NonNull
    public final PlainedMuli_RegularTextView tvaddressmore;
    @NonNull
    public final PlainedMuli_RegularTextView tvaddressname;
    @NonNull
    public final PlainedMuli_RegularTextView tvaddresstype;
    @NonNull
    public final View viewName;
    @NonNull
    public final View viewRow;
    /**
     * Root LinearLayout from slot 0. It has no entry in the id table, so it is kept private here.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a pending rebind. The field starts as all ones, invalidateAll sets it to 0x1
     * and executeBindings resets it to 0, which is what hasPendingBindings reads. Every access
     * synchronizes on this.
     */
    private long mDirtyFlags = -1L;

    public FragmentProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 38-entry array in one pass over the tree, and each view whose id appears in
        // sViewsWithIds lands at its mapped slot. For example, R.id.editCoupon goes to slot 12 and
        // is cast below to SystemEditText; a view of another type at that id would make the cast
        // throw ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.addCoupon = (PlainedImageView) bindings[10];
        this.btnDelete = (PlainedImageView) bindings[29];
        this.btnFemale = (PlainedTextView) bindings[18];
        this.btnMale = (PlainedTextView) bindings[17];
        this.btnOthers = (PlainedTextView) bindings[19];
        this.cardViewAddress = (RelativeLayout) bindings[23];
        this.editAddress = (PlainedImageView) bindings[22];
        this.editCoupon = (SystemEditText) bindings[12];
        this.editCouponSubmit = (PlainedTextView) bindings[13];
        this.editDOB = (SystemEditText) bindings[20];
        this.editEmail = (SystemEditText) bindings[16];
        this.editInfo = (PlainedImageView) bindings[14];
        this.editInfoSubmit = (PlainedTextView) bindings[21];
        this.editMobile = (SystemEditText) bindings[15];
        this.editName = (PlainedImageView) bindings[8];
        this.editNameSubmit = (PlainedTextView) bindings[9];
        this.imageProfile = (PlainedImageView) bindings[3];
        this.imgAddAddress = (PlainedImageView) bindings[33];
        this.imgBatch = (PlainedImageView) bindings[4];
        this.linearAddAddress = (LinearLayout) bindings[32];
        this.linearAddress = (RelativeLayout) bindings[24];
        this.linearChangepassword = (LinearLayout) bindings[35];
        this.linearCoupon = (LinearLayout) bindings[11];
        this.linearMembership = (LinearLayout) bindings[37];
        this.linearProfile = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind checks, so a second bind call on this same root
        // would throw.
        this.mboundView0.setTag(null);
        this.relativeName = (RelativeLayout) bindings[5];
        this.tvAddAddress = (PlainedTextView) bindings[34];
        this.tvChangePassword = (PlainedTextView) bindings[36];
        this.tvLoyality = (PlainedTextView) bindings[2];
        this.tvName = (SystemEditText) bindings[6];
        this.tvaddress = (PlainedMuli_RegularTextView) bindings[26];
        this.tvaddresscontact = (PlainedMuli_RegularTextView) bindings[27];
        this.tvaddressmore = (PlainedMuli_RegularTextView) bindings[30];
        this.tvaddressname = (PlainedMuli_RegularTextView) bindings[25];
        this.tvaddresstype = (PlainedMuli_RegularTextView) bindings[28];
        this.viewName = (View) bindings[7];
        this.viewRow = (View) bindings[31];
        // Attaches this binding to the root view, so it can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial all-ones value.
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
            // The flags are read and reset together under the lock, so an invalidateAll that races
            // this call is either seen here or stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates fragment_profile into root, attaches it
        // only when attachToRoot is true, and returns the binding for that layout.
        return (FragmentProfileBinding) DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then
        // validates and wraps it through bind.
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of fragment_profile carries the tag "layout/fragment_profile_0". Any other tag,
        // or no tag at all (null fails equals), means the view is not this layout's root, and a
        // RuntimeException is thrown naming the tag found.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(bindingComponent, view);
    }
}
