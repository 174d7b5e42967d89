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
import com.melvolin.washndry.View.PlainedTextView;
import com.melvolin.washndry.View.SystemButtonBold;
import com.melvolin.washndry.View.SystemEditText;
import com.melvolin.washndry.View.SystemSpinner;

public class FragmentAddressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final SystemButtonBold btnHome;

    @NonNull
    public final SystemButtonBold btnOffice;

    @NonNull
    public final SystemButtonBold btnOther;

    @NonNull
    public final SystemSpinner editCity;

    @NonNull
    public final SystemEditText editContactNo;

    @NonNull
    public final SystemEditText editCustomer;

    @NonNull
    public final SystemEditText editDeliveryDate;

    @NonNull
    public final SystemSpinner editDeliveryTime;

    @NonNull
    public final SystemEditText editFlat;

    @NonNull
    public final SystemEditText editLandmark;

    @NonNull
    public final SystemEditText editPickupDate;

    @NonNull
    public final SystemSpinner editPickupTime;

    @NonNull
    public final SystemEditText editPincode;

    @NonNull
    public final SystemSpinner editState;

    @NonNull
    public final SystemEditText editStreet;

    @NonNull
    public final PlainedImageView imgNext;

    @NonNull
    public final RelativeLayout linearFooter;

    @NonNull
    public final LinearLayout linearHeader;
    /**
     * -1 sets every bit so hasPendingBindings is true before the constructor's invalidateAll;
     * guarded by this object's monitor.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final PlainedTextView tvAmount;

    @NonNull
    public final PlainedImageView viewDeliveryTime;

    @NonNull
    public final PlainedImageView viewPickupTime;
    static {
        // Each slot must equal the index the constructor casts; for example editPickupTime maps to
        // 15 and is read as a SystemSpinner from bindings[15], and imgNext maps to 21.
        sViewsWithIds.put(R.id.linearHeader, 1);
        sViewsWithIds.put(R.id.editCustomer, 2);
        sViewsWithIds.put(R.id.editFlat, 3);
        sViewsWithIds.put(R.id.editStreet, 4);
        sViewsWithIds.put(R.id.editLandmark, 5);
        sViewsWithIds.put(R.id.editPincode, 6);
        sViewsWithIds.put(R.id.editContactNo, 7);
        sViewsWithIds.put(R.id.editCity, 8);
        sViewsWithIds.put(R.id.editState, 9);
        sViewsWithIds.put(R.id.btnHome, 10);
        sViewsWithIds.put(R.id.btnOffice, 11);
        sViewsWithIds.put(R.id.btnOther, 12);
        sViewsWithIds.put(R.id.editPickupDate, 13);
        sViewsWithIds.put(R.id.viewPickupTime, 14);
        sViewsWithIds.put(R.id.editPickupTime, 15);
        sViewsWithIds.put(R.id.editDeliveryDate, 16);
        sViewsWithIds.put(R.id.viewDeliveryTime, 17);
        sViewsWithIds.put(R.id.editDeliveryTime, 18);
        sViewsWithIds.put(R.id.linearFooter, 19);
        sViewsWithIds.put(R.id.tvAmount, 20);
        sViewsWithIds.put(R.id.imgNext, 21);
    }

    public FragmentAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 22 covers the root slot plus the 21 mapped ids; a slot number at or above 22 would
        // not fit in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnHome = (SystemButtonBold) bindings[10];
        this.btnOffice = (SystemButtonBold) bindings[11];
        this.btnOther = (SystemButtonBold) bindings[12];
        this.editCity = (SystemSpinner) bindings[8];
        this.editContactNo = (SystemEditText) bindings[7];
        this.editCustomer = (SystemEditText) bindings[2];
        this.editDeliveryDate = (SystemEditText) bindings[16];
        this.editDeliveryTime = (SystemSpinner) bindings[18];
        this.editFlat = (SystemEditText) bindings[3];
        this.editLandmark = (SystemEditText) bindings[5];
        this.editPickupDate = (SystemEditText) bindings[13];
        this.editPickupTime = (SystemSpinner) bindings[15];
        this.editPincode = (SystemEditText) bindings[6];
        this.editState = (SystemSpinner) bindings[9];
        this.editStreet = (SystemEditText) bindings[4];
        this.imgNext = (PlainedImageView) bindings[21];
        this.linearFooter = (RelativeLayout) bindings[19];
        this.linearHeader = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked, once the root has been stored.
        this.mboundView0.setTag(null);
        this.tvAmount = (PlainedTextView) bindings[20];
        this.viewDeliveryTime = (PlainedImageView) bindings[17];
        this.viewPickupTime = (PlainedImageView) bindings[14];
        // Records this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        // Placed after all fields are assigned so a rebind never runs against a half-built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit under the lock, then asks for a rebind outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag value means a rebind is still pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the library's default component; with a non-null root and attachToRoot true the
        // inflated view joins that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the layout and builds the binding, so the cast only fails if the
        // layout resolves to another binding class.
        return (FragmentAddressBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_address, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the tag check in bind runs on a detached view.
        return bind(inflater.inflate(R.layout.fragment_address, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one from another layout throws; for example a view inflated from
        // fragment_addaddress carries a different marker and fails here.
        if (!"layout/fragment_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor then maps the 22 slots and casts each one to its widget type.
        return new FragmentAddressBinding(bindingComponent, view);
    }
}
