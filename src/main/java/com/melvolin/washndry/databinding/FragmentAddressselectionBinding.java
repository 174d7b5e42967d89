package com.melvolin.washndry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvolin.washndry.R;
import com.melvolin.washndry.View.PlainedImageView;
import com.melvolin.washndry.View.PlainedTextView;
import com.melvolin.washndry.View.SystemEditText;
import com.melvolin.washndry.View.SystemSpinner;

public class FragmentAddressselectionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final SystemEditText editDeliveryDate;

    @NonNull
    public final SystemSpinner editDeliveryTime;

    @NonNull
    public final SystemEditText editPickupDate;

    @NonNull
    public final SystemSpinner editPickupTime;

    @NonNull
    public final PlainedImageView imgNext;

    @NonNull
    public final RelativeLayout linearFooter;

    @NonNull
    public final LinearLayout linearHeader;
    /**
     * All bits set at construction so a rebind counts as pending; read and written only under this
     * object's monitor.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final RecyclerView recyclerAddress;

    @NonNull
    public final PlainedTextView tvAddAddress;

    @NonNull
    public final PlainedImageView tvAddAddressArrow;

    @NonNull
    public final PlainedTextView tvAmount;

    @NonNull
    public final PlainedImageView viewDeliveryTime;

    @NonNull
    public final View viewLine;

    @NonNull
    public final PlainedImageView viewPickupTime;
    static {
        // Slot numbers must match the constructor's casts; for example recyclerAddress maps to 2
        // and is read as a RecyclerView from bindings[2].
        sViewsWithIds.put(R.id.linearHeader, 1);
        sViewsWithIds.put(R.id.recyclerAddress, 2);
        sViewsWithIds.put(R.id.viewLine, 3);
        sViewsWithIds.put(R.id.tvAddAddress, 4);
        sViewsWithIds.put(R.id.tvAddAddressArrow, 5);
        sViewsWithIds.put(R.id.editPickupDate, 6);
        sViewsWithIds.put(R.id.viewPickupTime, 7);
        sViewsWithIds.put(R.id.editPickupTime, 8);
        sViewsWithIds.put(R.id.editDeliveryDate, 9);
        sViewsWithIds.put(R.id.viewDeliveryTime, 10);
        sViewsWithIds.put(R.id.editDeliveryTime, 11);
        sViewsWithIds.put(R.id.linearFooter, 12);
        sViewsWithIds.put(R.id.tvAmount, 13);
        sViewsWithIds.put(R.id.imgNext, 14);
    }

    public FragmentAddressselectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots hold the root plus 14 mapped views, fetched in one walk instead of separate
        // findViewById calls.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.editDeliveryDate = (SystemEditText) bindings[9];
        this.editDeliveryTime = (SystemSpinner) bindings[11];
        this.editPickupDate = (SystemEditText) bindings[6];
        this.editPickupTime = (SystemSpinner) bindings[8];
        this.imgNext = (PlainedImageView) bindings[14];
        this.linearFooter = (RelativeLayout) bindings[12];
        this.linearHeader = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout marker tag from the root once the root is stored.
        this.mboundView0.setTag(null);
        this.recyclerAddress = (RecyclerView) bindings[2];
        this.tvAddAddress = (PlainedTextView) bindings[4];
        this.tvAddAddressArrow = (PlainedImageView) bindings[5];
        this.tvAmount = (PlainedTextView) bindings[13];
        this.viewDeliveryTime = (PlainedImageView) bindings[10];
        // Cast to plain View, so no widget-specific methods are available through this field.
        this.viewLine = (View) bindings[3];
        this.viewPickupTime = (PlainedImageView) bindings[7];
        // Attaches this binding to the root view for later lookup by the library.
        setRootTag(root);
        // Runs after every field is set, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked write of the single dirty bit; requestRebind is called after the lock is
        // released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind has been requested but not yet executed.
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
    public static FragmentAddressselectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component; attaching to root follows the attachToRoot argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddressselectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates and binds in one step, then the result is cast to this class.
        return (FragmentAddressselectionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_addressselection,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddressselectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddressselectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, including its tag check.
        return bind(inflater.inflate(R.layout.fragment_addressselection, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAddressselectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddressselectionBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one from a different layout throws a RuntimeException that includes the
        // tag found.
        if (!"layout/fragment_addressselection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddressselectionBinding(bindingComponent, view);
    }
}
