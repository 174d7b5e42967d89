/*
 * Binds the service details layout, giving typed access to a header, category and product
 * RecyclerViews, a SwipeRefreshLayout, arrow icons, and a footer with a cart icon, count and
 * amount. Callers obtain it through inflate or bind; both end in the constructor, which resolves
 * 13 slots with mapBindings and keeps the root RelativeLayout private. Adapters, refresh listeners
 * and texts are not set here: the binding has no variables, and executeBindings only clears the
 * dirty flag.
 */
package com.melvolin.washndry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class FragmentServicedetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the ids. Slot 0 is reserved for the root, so the 12 ids
     * fill slots 1 to 12 of a 13-entry array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linearheader, 1);
        sViewsWithIds.put(R.id.imgArrowLeft, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayoutCategory, 3);
        sViewsWithIds.put(R.id.recyclerCategory, 4);
        sViewsWithIds.put(R.id.imgArrowRight, 5);
        sViewsWithIds.put(R.id.recyclerProduct, 6);
        sViewsWithIds.put(R.id.linearFooter, 7);
        sViewsWithIds.put(R.id.relativeCart, 8);
        sViewsWithIds.put(R.id.imgCart, 9);
        sViewsWithIds.put(R.id.tvCartCount, 10);
        sViewsWithIds.put(R.id.tvAmount, 11);
        sViewsWithIds.put(R.id.imgNext, 12);
    }

    // views
    @NonNull
    public final PlainedImageView imgArrowLeft;
    @NonNull
    public final PlainedImageView imgArrowRight;
    @NonNull
    public final PlainedImageView imgCart;
    @NonNull
    public final PlainedImageView imgNext;
    @NonNull
    public final RelativeLayout linearFooter;
    @NonNull
    public final LinearLayout linearheader;
    @NonNull
    public final RecyclerView recyclerCategory;
    @NonNull
    public final RecyclerView recyclerProduct;
    @NonNull
    public final RelativeLayout relativeCart;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutCategory;
    @NonNull
    public final PlainedTextView tvAmount;
    @NonNull
    public final PlainedTextView tvCartCount;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentServicedetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the root and the views whose ids are in sViewsWithIds get slots. For example,
        // R.id.tvCartCount goes to slot 10 and is cast to PlainedTextView below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.imgArrowLeft = (PlainedImageView) bindings[2];
        this.imgArrowRight = (PlainedImageView) bindings[5];
        this.imgCart = (PlainedImageView) bindings[9];
        this.imgNext = (PlainedImageView) bindings[12];
        this.linearFooter = (RelativeLayout) bindings[7];
        this.linearheader = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root keeps no tag string after this, so calling bind on the same root again throws.
        this.mboundView0.setTag(null);
        this.recyclerCategory = (RecyclerView) bindings[4];
        this.recyclerProduct = (RecyclerView) bindings[6];
        this.relativeCart = (RelativeLayout) bindings[8];
        this.swipeRefreshLayoutCategory = (SwipeRefreshLayout) bindings[3];
        this.tvAmount = (PlainedTextView) bindings[11];
        this.tvCartCount = (PlainedTextView) bindings[10];
        // Stores this binding on the root view, where the library can find it again from the view.
        setRootTag(root);
        // Schedules the first rebind, and hasPendingBindings stays true until it has run.
        invalidateAll();
    }

    @NonNull
    public static FragmentServicedetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServicedetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_servicedetails under root, attaching it only when attachToRoot is
        // true, and returns its binding.
        return (FragmentServicedetailsBinding) DataBindingUtil.<FragmentServicedetailsBinding>inflate(inflater, R.layout.fragment_servicedetails, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentServicedetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServicedetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the returned root is not attached anywhere until the caller adds
        // it to a container.
        return bind(inflater.inflate(R.layout.fragment_servicedetails, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentServicedetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServicedetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout: the tag must equal
        // "layout/fragment_servicedetails_0", and a missing tag fails the same way.
        if (!"layout/fragment_servicedetails_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentServicedetailsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single pending flag this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Returns false because this binding observes no fields, so no change notification can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags to 0 ends the pending state that hasPendingBindings reports. No
            // view is updated, because nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
