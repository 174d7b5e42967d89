/*
 * Binds fragment_completeorder, whose RelativeLayout root holds a CheckBox, three RadioButtons, a
 * RelativeLayout container and a PlainedImageView, all exposed as typed final fields. Slots 1 to 6
 * come from the static id table, mapBindings fills a 7-entry array by them, and the constructor
 * casts each entry into its field. No variables or expressions exist, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty mask under the
 * object's lock. Every inflate and bind overload ends in the constructor once the root's layout
 * tag matches.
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
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.melvolin.washndry.R;
import com.melvolin.washndry.View.PlainedImageView;

/**
 * Binding for fragment_completeorder with no variables; it only exposes the layout's views as typed fields.
 */
public class FragmentCompleteorderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Includes are null because the layout has no include tags to map.
        sIncludes = null;
        // Keys are view ids and values are slots in the array from mapBindings; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkboxPoint, 1);
        // The three RadioButtons take slots 2, 3 and 4, in the order they are put here.
        sViewsWithIds.put(R.id.radioCOD, 2);
        sViewsWithIds.put(R.id.radioPaytm, 3);
        sViewsWithIds.put(R.id.radioCC, 4);
        sViewsWithIds.put(R.id.linearFooter, 5);
        // A new id must take the next free slot, 7, and raise the count passed to mapBindings to
        // 8.
        sViewsWithIds.put(R.id.imgNext, 6);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final CheckBox checkboxPoint;
    @NonNull
    public final PlainedImageView imgNext;
    @NonNull
    public final RelativeLayout linearFooter;
    @NonNull
    public final RadioButton radioCC;
    @NonNull
    public final RadioButton radioCOD;
    @NonNull
    public final RadioButton radioPaytm;

    private long mDirtyFlags = -1;

    public FragmentCompleteorderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root and the 6 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each cast must match the view's real class; a mismatch throws ClassCastException during
        // construction.
        this.checkboxPoint = (CheckBox) bindings[1];
        this.imgNext = (PlainedImageView) bindings[6];
        // linearFooter is read from slot 5 as a RelativeLayout, the type the layout gives it.
        this.linearFooter = (RelativeLayout) bindings[5];
        this.radioCC = (RadioButton) bindings[4];
        this.radioCOD = (RadioButton) bindings[2];
        this.radioPaytm = (RadioButton) bindings[3];
        setRootTag(root);
        // Invalidating last ensures no rebind is requested before the fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // After construction this is true until executeBindings runs and zeroes the mask.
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
        // Nothing is observed, since super got 0 local fields, so no change asks for a rebind.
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
    public static FragmentCompleteorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCompleteorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and returns the
        // binding.
        return (FragmentCompleteorderBinding)DataBindingUtil.<FragmentCompleteorderBinding>inflate(inflater, R.layout.fragment_completeorder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCompleteorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCompleteorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached with a null parent, so the root's XML layout params are
        // not resolved; bind then checks the tag.
        return bind(inflater.inflate(R.layout.fragment_completeorder, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCompleteorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCompleteorderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_completeorder carries this tag; the constructor clears it.
        if (!"layout/fragment_completeorder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCompleteorderBinding(bindingComponent, view);
    }
}
