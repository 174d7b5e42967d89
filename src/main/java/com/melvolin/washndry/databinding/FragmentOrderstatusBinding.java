/*
 * Gives typed access to the views of the fragment_orderstatus layout. These are a header, a
 * DonutProgress ring, four row containers each paired with an image, status text, pickup and
 * delivery date and time, and tvdeliver, which the code casts to an image view. A static inflate
 * or bind call validates the root's marker tag before constructing. The constructor then fills an
 * 18-slot array with mapBindings and casts each slot into a field. The layout has no variables or
 * expressions, so executeBindings only clears the dirty flag that invalidateAll sets.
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
import com.melvolin.washndry.View.PlainedTextView;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class FragmentOrderstatusBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 17, with 0 reserved for the root. The rows and images
        // interleave, so view4 is slot 3 and img4 is slot 4, while view1 is slot 7 and img1 is
        // slot 8. The numeric suffixes therefore do not follow slot order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearHeader, 1);
        sViewsWithIds.put(R.id.donut_progress, 2);
        sViewsWithIds.put(R.id.view4, 3);
        sViewsWithIds.put(R.id.img4, 4);
        sViewsWithIds.put(R.id.view2, 5);
        sViewsWithIds.put(R.id.img2, 6);
        sViewsWithIds.put(R.id.view1, 7);
        sViewsWithIds.put(R.id.img1, 8);
        sViewsWithIds.put(R.id.view3, 9);
        sViewsWithIds.put(R.id.img3, 10);
        sViewsWithIds.put(R.id.tvStatus, 11);
        sViewsWithIds.put(R.id.tvStatusFooter, 12);
        sViewsWithIds.put(R.id.tvPickupDate, 13);
        sViewsWithIds.put(R.id.tvPickupTime, 14);
        sViewsWithIds.put(R.id.tvDeliveryDate, 15);
        sViewsWithIds.put(R.id.tvDeliveryTime, 16);
        sViewsWithIds.put(R.id.tvdeliver, 17);
    }

    // views
    @NonNull
    public final DonutProgress donutProgress;
    @NonNull
    public final PlainedImageView img1;
    @NonNull
    public final PlainedImageView img2;
    @NonNull
    public final PlainedImageView img3;
    @NonNull
    public final PlainedImageView img4;
    @NonNull
    public final LinearLayout linearHeader;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final PlainedTextView tvDeliveryDate;
    @NonNull
    public final PlainedTextView tvDeliveryTime;
    @NonNull
    public final PlainedTextView tvPickupDate;
    @NonNull
    public final PlainedTextView tvPickupTime;
    @NonNull
    public final PlainedTextView tvStatus;
    @NonNull
    public final PlainedTextView tvStatusFooter;
    @NonNull
    public final PlainedImageView tvdeliver;
    @NonNull
    public final LinearLayout view1;
    @NonNull
    public final LinearLayout view2;
    @NonNull
    public final LinearLayout view3;
    @NonNull
    public final LinearLayout view4;

    /**
     * Begins at -1, meaning all bits are dirty. invalidateAll sets it to 0x1, and executeBindings
     * zeroes it.
     */
    private long mDirtyFlags = -1;

    public FragmentOrderstatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed here means the binding observes no fields.
        super(bindingComponent, root, 0);
        // 18 is the seventeen mapped ids plus the root slot. Each cast below must match the table:
        // for example, tvdeliver is read from slot 17 as a PlainedImageView, and donutProgress
        // from slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.donutProgress = (DonutProgress) bindings[2];
        this.img1 = (PlainedImageView) bindings[8];
        this.img2 = (PlainedImageView) bindings[6];
        this.img3 = (PlainedImageView) bindings[10];
        this.img4 = (PlainedImageView) bindings[4];
        this.linearHeader = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the marker tag from the root now that bind has validated it.
        this.mboundView0.setTag(null);
        this.tvDeliveryDate = (PlainedTextView) bindings[15];
        this.tvDeliveryTime = (PlainedTextView) bindings[16];
        this.tvPickupDate = (PlainedTextView) bindings[13];
        this.tvPickupTime = (PlainedTextView) bindings[14];
        this.tvStatus = (PlainedTextView) bindings[11];
        this.tvStatusFooter = (PlainedTextView) bindings[12];
        this.tvdeliver = (PlainedImageView) bindings[17];
        this.view1 = (LinearLayout) bindings[7];
        this.view2 = (LinearLayout) bindings[5];
        this.view3 = (LinearLayout) bindings[9];
        this.view4 = (LinearLayout) bindings[3];
        // Attaches this binding to the root view. invalidateAll then requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so that a concurrent executeBindings cannot lose the
                // update.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending from construction until the first executeBindings, since nothing
            // else sets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so the value is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The read-and-clear under the lock is the entire pass, since there is nothing in this
        // layout to bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentOrderstatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderstatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil, which returns the binding for
        // this layout.
        return (FragmentOrderstatusBinding)DataBindingUtil.<FragmentOrderstatusBinding>inflate(inflater, R.layout.fragment_orderstatus, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrderstatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderstatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then validates and binds through bind.
        return bind(inflater.inflate(R.layout.fragment_orderstatus, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOrderstatusBinding bind(@NonNull View view) {
        // Falls back to the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderstatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not freshly inflated from fragment_orderstatus, including a root this class
        // already bound and whose tag was cleared, fails this check and throws.
        if (!"layout/fragment_orderstatus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderstatusBinding(bindingComponent, view);
    }
}
