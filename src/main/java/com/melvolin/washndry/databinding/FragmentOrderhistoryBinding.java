/*
 * Gives typed access to the views of the fragment_orderhistory layout. These are a header, a card,
 * fields for order name, amount, tax, pickup and delivery times and address lines, and a
 * RecyclerView. Inflation goes through a static inflate or bind call, which checks the root's
 * marker tag and then runs the constructor. The constructor has mapBindings walk the tree and fill
 * a 16-slot array, then casts each slot into a public field. No variables or expressions are
 * bound, so the dirty flag only tracks whether a rebind has been requested and not yet executed.
 */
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
import com.melvolin.washndry.View.PlainedMuli_RegularTextView;

public class FragmentOrderhistoryBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot index from 1 to 15. Slot 0 is the root, which is looked up from
        // its tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeList, 1);
        sViewsWithIds.put(R.id.linearheader, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.tvOrdername, 4);
        sViewsWithIds.put(R.id.tvOrderAmount, 5);
        sViewsWithIds.put(R.id.tvGst, 6);
        sViewsWithIds.put(R.id.tvpickupDate, 7);
        sViewsWithIds.put(R.id.tvpickupTime, 8);
        sViewsWithIds.put(R.id.tvdeliveryDate, 9);
        sViewsWithIds.put(R.id.tvdeliveryTime, 10);
        sViewsWithIds.put(R.id.recyclerProduct, 11);
        sViewsWithIds.put(R.id.tvaddressname, 12);
        sViewsWithIds.put(R.id.tvaddress, 13);
        sViewsWithIds.put(R.id.tvaddresscontact, 14);
        sViewsWithIds.put(R.id.tvaddresstype, 15);
    }

    // views
    @NonNull
    public final LinearLayout cardView;
    @NonNull
    public final LinearLayout linearheader;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerProduct;
    @NonNull
    public final RelativeLayout relativeList;
    @NonNull
    public final PlainedMuli_RegularTextView tvGst;
    @NonNull
    public final PlainedMuli_RegularTextView tvOrderAmount;
    @NonNull
    public final PlainedMuli_RegularTextView tvOrdername;
    @NonNull
    public final PlainedMuli_RegularTextView tvaddress;
    @NonNull
    public final PlainedMuli_RegularTextView tvaddresscontact;
    @NonNull
    public final PlainedMuli_RegularTextView tvaddressname;
    @NonNull
    public final PlainedMuli_RegularTextView tvaddresstype;
    @NonNull
    public final PlainedMuli_RegularTextView tvdeliveryDate;
    @NonNull
    public final PlainedMuli_RegularTextView tvdeliveryTime;
    @NonNull
    public final PlainedMuli_RegularTextView tvpickupDate;
    @NonNull
    public final PlainedMuli_RegularTextView tvpickupTime;

    /**
     * Starts with all bits set. invalidateAll replaces that with 0x1, and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentOrderhistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked by this binding.
        super(bindingComponent, root, 0);
        // The size 16 is the fifteen ids in the table plus the root. Fields are assigned in a
        // different order from the slots, so each cast must use that view's table entry:
        // tvaddresstype comes from slot 15 and tvOrdername from slot 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cardView = (LinearLayout) bindings[3];
        this.linearheader = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's marker tag now that it has been matched in bind.
        this.mboundView0.setTag(null);
        this.recyclerProduct = (RecyclerView) bindings[11];
        this.relativeList = (RelativeLayout) bindings[1];
        this.tvGst = (PlainedMuli_RegularTextView) bindings[6];
        this.tvOrderAmount = (PlainedMuli_RegularTextView) bindings[5];
        this.tvOrdername = (PlainedMuli_RegularTextView) bindings[4];
        this.tvaddress = (PlainedMuli_RegularTextView) bindings[13];
        this.tvaddresscontact = (PlainedMuli_RegularTextView) bindings[14];
        this.tvaddressname = (PlainedMuli_RegularTextView) bindings[12];
        this.tvaddresstype = (PlainedMuli_RegularTextView) bindings[15];
        this.tvdeliveryDate = (PlainedMuli_RegularTextView) bindings[9];
        this.tvdeliveryTime = (PlainedMuli_RegularTextView) bindings[10];
        this.tvpickupDate = (PlainedMuli_RegularTextView) bindings[7];
        this.tvpickupTime = (PlainedMuli_RegularTextView) bindings[8];
        // Stores this binding on the root view. The invalidateAll call that follows queues the
        // first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag inside the lock keeps it consistent with the read-and-clear in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag value counts as pending, including the initial -1 if it is read
            // before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class holds no variables, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock is all the pass does, because nothing in
        // this layout is bound to data.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentOrderhistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderhistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns the binding cast
        // to this class.
        return (FragmentOrderhistoryBinding)DataBindingUtil.<FragmentOrderhistoryBinding>inflate(inflater, R.layout.fragment_orderhistory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrderhistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderhistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then routes through bind so the same tag check applies.
        return bind(inflater.inflate(R.layout.fragment_orderhistory, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOrderhistoryBinding bind(@NonNull View view) {
        // Uses the default component when the caller passes none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderhistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The marker is present only on a fresh root of fragment_orderhistory. A view from another
        // layout, or one already bound by this class, has a different tag and throws.
        if (!"layout/fragment_orderhistory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderhistoryBinding(bindingComponent, view);
    }
}
