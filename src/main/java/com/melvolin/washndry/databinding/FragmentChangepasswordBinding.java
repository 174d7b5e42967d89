/*
 * Binds fragment_changepassword, a LinearLayout root holding three SystemEditText fields and a
 * SystemButtonBold, and exposes those four views as typed final fields. The id table fixes slots 1
 * to 4, mapBindings fills an array of 5 by those slots, and the constructor casts each slot into
 * its field, clears the root tag, registers itself and invalidates. With no variables or
 * expressions, the only state is a lock-guarded dirty mask that executeBindings clears. Creation
 * goes through the inflate overloads or through bind, which rejects a view without this layout's
 * tag.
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

import com.melvolin.washndry.R;
import com.melvolin.washndry.View.SystemButtonBold;
import com.melvolin.washndry.View.SystemEditText;

/**
 * Binding for fragment_changepassword with no variables; it only exposes the layout's views as typed fields.
 */
public class FragmentChangepasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so only ids steer the mapping.
        sIncludes = null;
        // Keys are view ids and values are slots in the array from mapBindings; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editOldPassword, 1);
        sViewsWithIds.put(R.id.editNewPassword, 2);
        sViewsWithIds.put(R.id.editReTypePassword, 3);
        // btnReset holds the highest slot; a new id needs the next free slot and a constructor
        // count above it.
        sViewsWithIds.put(R.id.btnReset, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SystemButtonBold btnReset;
    @NonNull
    public final SystemEditText editNewPassword;
    @NonNull
    public final SystemEditText editOldPassword;
    @NonNull
    public final SystemEditText editReTypePassword;

    private long mDirtyFlags = -1;

    public FragmentChangepasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root and the 4 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag means a later bind on this same view throws.
        this.mboundView0.setTag(null);
        // Assignment follows field order, so slots are read as 4, 2, 1, 3; each read must match
        // the slot put above.
        this.btnReset = (SystemButtonBold) bindings[4];
        this.editNewPassword = (SystemEditText) bindings[2];
        this.editOldPassword = (SystemEditText) bindings[1];
        this.editReTypePassword = (SystemEditText) bindings[3];
        setRootTag(root);
        // This is the last step, so all four fields exist before requestRebind can schedule
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from invalidateAll until executeBindings has taken the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call observed 0 local fields, so there is nothing to react to.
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
    public static FragmentChangepasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChangepasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it if asked, and returns this
        // binding.
        return (FragmentChangepasswordBinding)DataBindingUtil.<FragmentChangepasswordBinding>inflate(inflater, R.layout.fragment_changepassword, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChangepasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the XML root layout params are not resolved before
        // bind checks the tag.
        return bind(inflater.inflate(R.layout.fragment_changepassword, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentChangepasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChangepasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_changepassword carries this tag; the constructor clears it.
        if (!"layout/fragment_changepassword_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChangepasswordBinding(bindingComponent, view);
    }
}
