/*
 * Holds direct references to the views of the fragment_myorder layout, so callers can reach them
 * without looking each one up by id. A static inflate or bind call first checks the marker tag on
 * the root view. The constructor then has mapBindings fill a slot array using the id table, and
 * casts each slot into a field. The layout binds no expressions and declares no variables, so the
 * dirty flag only records whether a rebind has been requested since the last executeBindings pass.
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

import com.melvolin.washndry.R;
import com.melvolin.washndry.View.PlainedTextView;

public class FragmentMyorderBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved
        // for the root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvActiveOrder, 1);
        sViewsWithIds.put(R.id.tvAllOrder, 2);
        sViewsWithIds.put(R.id.relativeList, 3);
        sViewsWithIds.put(R.id.recyclerProduct, 4);
        sViewsWithIds.put(R.id.relativeEmpty, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerProduct;
    @NonNull
    public final LinearLayout relativeEmpty;
    @NonNull
    public final LinearLayout relativeList;
    @NonNull
    public final PlainedTextView tvActiveOrder;
    @NonNull
    public final PlainedTextView tvAllOrder;

    /**
     * Non-zero while a rebind is pending. It starts at -1 (all bits set), and the constructor's
     * call to invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentMyorderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 tells the base class that this binding observes no fields.
        super(bindingComponent, root, 0);
        // The size 6 is the five mapped ids plus the root slot. For example, slot 4 holds the
        // RecyclerView because the table maps R.id.recyclerProduct to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker that bind checked.
        this.mboundView0.setTag(null);
        this.recyclerProduct = (RecyclerView) bindings[4];
        this.relativeEmpty = (LinearLayout) bindings[5];
        this.relativeList = (LinearLayout) bindings[3];
        this.tvActiveOrder = (PlainedTextView) bindings[1];
        this.tvAllOrder = (PlainedTextView) bindings[2];
        // Records this binding on the root view. invalidateAll then schedules the first
        // executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock before the rebind is posted, so hasPendingBindings
        // reports true until executeBindings clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only invalidateAll sets the flag, so this is true from construction until the next
            // executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, because the class holds no variables. Every id and value gets the answer
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock is the whole pass, because there are no
        // bound expressions to re-evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentMyorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMyorderBinding)DataBindingUtil.<FragmentMyorderBinding>inflate(inflater, R.layout.fragment_myorder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds by hand, so the root gets no layout params from a
        // parent.
        return bind(inflater.inflate(R.layout.fragment_myorder, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyorderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root freshly inflated from fragment_myorder carries this marker. A view from
        // another layout, or one this class has already bound (the constructor clears its tag),
        // throws.
        if (!"layout/fragment_myorder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyorderBinding(bindingComponent, view);
    }
}
