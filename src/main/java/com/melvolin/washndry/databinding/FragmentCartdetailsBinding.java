/*
 * Maps the fragment_cartdetails layout onto ten typed view fields beside a RelativeLayout root: a
 * RecyclerView, a SystemEditText, a PlainedImageView, four PlainedTextViews and three layout
 * containers. The static table gives each id a slot from 1 to 10, mapBindings fills an array by
 * those slots, and the constructor casts each slot into its field before marking the binding
 * dirty. There are no variables or expressions, so executeBindings only clears the dirty mask.
 * Every inflate and bind overload meets in the constructor, and bind first checks the root's
 * layout tag.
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
import com.melvolin.washndry.View.PlainedImageView;
import com.melvolin.washndry.View.PlainedTextView;
import com.melvolin.washndry.View.SystemEditText;

/**
 * Binding for fragment_cartdetails with no variables; it only exposes the layout's views as typed fields.
 */
public class FragmentCartdetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; only the id table below steers mapBindings.
        sIncludes = null;
        // Keys are view ids and values are slots in the array from mapBindings; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeList, 1);
        sViewsWithIds.put(R.id.recyclerProduct, 2);
        sViewsWithIds.put(R.id.tvAddMore, 3);
        sViewsWithIds.put(R.id.editNote, 4);
        sViewsWithIds.put(R.id.relativeEmpty, 5);
        sViewsWithIds.put(R.id.linearFooter, 6);
        sViewsWithIds.put(R.id.tvTotalQuantity, 7);
        sViewsWithIds.put(R.id.tvTotalQuantityAmount, 8);
        sViewsWithIds.put(R.id.tvTotalGST, 9);
        // Adding an id means a new slot here, a larger count in the constructor and a matching
        // cast.
        sViewsWithIds.put(R.id.imgNext, 10);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final SystemEditText editNote;
    @NonNull
    public final PlainedImageView imgNext;
    @NonNull
    public final RelativeLayout linearFooter;
    @NonNull
    public final RecyclerView recyclerProduct;
    @NonNull
    public final LinearLayout relativeEmpty;
    @NonNull
    public final LinearLayout relativeList;
    @NonNull
    public final PlainedTextView tvAddMore;
    @NonNull
    public final PlainedTextView tvTotalGST;
    @NonNull
    public final PlainedTextView tvTotalQuantity;
    @NonNull
    public final PlainedTextView tvTotalQuantityAmount;

    private long mDirtyFlags = -1;

    public FragmentCartdetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the root and the 10 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots are read in field order, not slot order, so editNote comes from slot 4 and imgNext
        // from slot 10.
        this.editNote = (SystemEditText) bindings[4];
        this.imgNext = (PlainedImageView) bindings[10];
        // Casts follow the layout's view types, not the names: linearFooter is a RelativeLayout,
        // while relativeEmpty and relativeList are LinearLayouts.
        this.linearFooter = (RelativeLayout) bindings[6];
        this.recyclerProduct = (RecyclerView) bindings[2];
        this.relativeEmpty = (LinearLayout) bindings[5];
        this.relativeList = (LinearLayout) bindings[1];
        this.tvAddMore = (PlainedTextView) bindings[3];
        this.tvTotalGST = (PlainedTextView) bindings[9];
        this.tvTotalQuantity = (PlainedTextView) bindings[7];
        this.tvTotalQuantityAmount = (PlainedTextView) bindings[8];
        setRootTag(root);
        // Called only once every final field is assigned, since requestRebind can lead to
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is written under the lock, and requestRebind is called after the lock is
        // released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has consumed the 0x1 bit set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id and value and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to super, nothing is observed and this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // no expressions to bind
    }
    @NonNull
    public static FragmentCartdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, then follows the four-argument path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCartdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching it when asked, and returns the binding for
        // the inflated view.
        return (FragmentCartdetailsBinding)DataBindingUtil.<FragmentCartdetailsBinding>inflate(inflater, R.layout.fragment_cartdetails, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCartdetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCartdetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and detached, so the root's XML layout params go unresolved
        // before bind wraps the view.
        return bind(inflater.inflate(R.layout.fragment_cartdetails, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCartdetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCartdetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_cartdetails carries this tag; the constructor clears it.
        if (!"layout/fragment_cartdetails_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCartdetailsBinding(bindingComponent, view);
    }
}
