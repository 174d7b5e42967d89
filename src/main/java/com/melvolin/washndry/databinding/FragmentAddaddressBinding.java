/*
 * Binds the views of the fragment_addaddress layout to typed public fields: it maps fifteen view
 * ids plus the root to slots of one array, then casts each slot to its widget type. Callers get an
 * instance through inflate or bind, and bind first checks the root's layout tag. The dirty-flag
 * methods keep the rebind cycle working, but no variables or observable fields are bound, so
 * executeBindings only clears the flags.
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

import com.melvolin.washndry.CodeBase.CustomScrollView;
import com.melvolin.washndry.R;
import com.melvolin.washndry.View.PlainedTextView;
import com.melvolin.washndry.View.SystemButtonBold;
import com.melvolin.washndry.View.SystemEditText;
import com.melvolin.washndry.View.SystemSpinner;

public class FragmentAddaddressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final SystemButtonBold btnDeliver;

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
    public final SystemEditText editFlat;

    @NonNull
    public final SystemEditText editLandmark;

    @NonNull
    public final SystemEditText editPincode;

    @NonNull
    public final SystemSpinner editState;

    @NonNull
    public final SystemEditText editStreet;

    @NonNull
    public final LinearLayout linearHeader;
    /**
     * Starts with all bits set so a new binding reports pending work; it is read and written only
     * while holding this object's monitor.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final PlainedTextView saveLocation;

    @NonNull
    public final CustomScrollView scrollView;
    static {
        // Slot numbers here must match the indices the constructor reads; for example editCity
        // maps to 9, so bindings[9] is cast to SystemSpinner.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.linearHeader, 2);
        sViewsWithIds.put(R.id.editCustomer, 3);
        sViewsWithIds.put(R.id.editFlat, 4);
        sViewsWithIds.put(R.id.editStreet, 5);
        sViewsWithIds.put(R.id.editLandmark, 6);
        sViewsWithIds.put(R.id.editPincode, 7);
        sViewsWithIds.put(R.id.editContactNo, 8);
        sViewsWithIds.put(R.id.editCity, 9);
        sViewsWithIds.put(R.id.editState, 10);
        sViewsWithIds.put(R.id.btnHome, 11);
        sViewsWithIds.put(R.id.btnOffice, 12);
        sViewsWithIds.put(R.id.btnOther, 13);
        sViewsWithIds.put(R.id.saveLocation, 14);
        sViewsWithIds.put(R.id.btnDeliver, 15);
    }

    public FragmentAddaddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 16 slots, the root plus the 15 mapped ids, so each
        // field below is filled by an array lookup rather than a findViewById call.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnDeliver = (SystemButtonBold) bindings[15];
        this.btnHome = (SystemButtonBold) bindings[11];
        this.btnOffice = (SystemButtonBold) bindings[12];
        this.btnOther = (SystemButtonBold) bindings[13];
        this.editCity = (SystemSpinner) bindings[9];
        this.editContactNo = (SystemEditText) bindings[8];
        this.editCustomer = (SystemEditText) bindings[3];
        this.editFlat = (SystemEditText) bindings[4];
        this.editLandmark = (SystemEditText) bindings[6];
        this.editPincode = (SystemEditText) bindings[7];
        this.editState = (SystemSpinner) bindings[10];
        this.editStreet = (SystemEditText) bindings[5];
        this.linearHeader = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag held the layout marker that bind checked, so it is cleared once the root
        // is captured.
        this.mboundView0.setTag(null);
        this.saveLocation = (PlainedTextView) bindings[14];
        this.scrollView = (CustomScrollView) bindings[1];
        // Associates this binding with the root view so the data binding library can find it from
        // the view later.
        setRootTag(root);
        // Called last, after every field is set, so the first scheduled executeBindings sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because the flags may be touched from any thread while executeBindings runs
        // on the UI thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Reads and clears the flags in one locked step, so an invalidate that arrives later
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAddaddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component; with a parent root and attachToRoot true the view is
        // also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddaddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAddaddressBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_addaddress, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddaddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddaddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from a parent are not applied, then runs the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_addaddress, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAddaddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddaddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout fails here; a null tag gives the
        // message "view tag isn't correct on view:null".
        if (!"layout/fragment_addaddress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddaddressBinding(bindingComponent, view);
    }
}
