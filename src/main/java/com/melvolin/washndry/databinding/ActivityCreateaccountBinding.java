/*
 * Binds the create-account layout's views to typed fields and carries no data variables or
 * expressions. A static inflate or bind call first checks the root's layout tag. The constructor
 * then has the library walk the view tree once and drop each view with an id into an array slot,
 * using the numbers registered in the static block, and each field is cast from its slot.
 * Rebinding tracks a single dirty bit, which invalidateAll sets and executeBindings clears.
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
import com.melvolin.washndry.View.PlainedTextView;
import com.melvolin.washndry.View.SystemEditText;

public class ActivityCreateaccountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 holds the root,
     * so the ids use slots 1 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SystemEditText editConfirmPassword;
    @NonNull
    public final SystemEditText editEmail;
    @NonNull
    public final SystemEditText editFullName;
    @NonNull
    public final SystemEditText editMobile;
    @NonNull
    public final SystemEditText editPassword;
    @NonNull
    public final SystemEditText editReferal;
    @NonNull
    public final LinearLayout linearBody;
    @NonNull
    public final LinearLayout linearFooter;
    @NonNull
    public final LinearLayout linearHeader;
    @NonNull
    public final PlainedTextView saveLocation;
    @NonNull
    public final PlainedTextView tvTerms;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, and invalidateAll in the constructor resets it to 0x1; any
     * nonzero value means a rebind is still pending.
     */
    private long mDirtyFlags = -1;

    static {
        // These slot numbers must match the indexes read in the constructor: for example,
        // editEmail is registered as 5 and read back from bindings[5] as a SystemEditText.
        sViewsWithIds.put(R.id.linearHeader, 1);
        sViewsWithIds.put(R.id.linearBody, 2);
        sViewsWithIds.put(R.id.editFullName, 3);
        sViewsWithIds.put(R.id.editMobile, 4);
        sViewsWithIds.put(R.id.editEmail, 5);
        sViewsWithIds.put(R.id.editPassword, 6);
        sViewsWithIds.put(R.id.editConfirmPassword, 7);
        sViewsWithIds.put(R.id.editReferal, 8);
        sViewsWithIds.put(R.id.saveLocation, 9);
        sViewsWithIds.put(R.id.linearFooter, 10);
        sViewsWithIds.put(R.id.tvTerms, 11);
    }

    public ActivityCreateaccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 12 slots cover the root plus the 11 registered ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.editConfirmPassword = (SystemEditText) bindings[7];
        this.editEmail = (SystemEditText) bindings[5];
        this.editFullName = (SystemEditText) bindings[3];
        this.editMobile = (SystemEditText) bindings[4];
        this.editPassword = (SystemEditText) bindings[6];
        this.editReferal = (SystemEditText) bindings[8];
        this.linearBody = (LinearLayout) bindings[2];
        this.linearFooter = (LinearLayout) bindings[10];
        this.linearHeader = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked once the views are mapped, and setRootTag then
        // ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.saveLocation = (PlainedTextView) bindings[9];
        this.tvTerms = (PlainedTextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock, then asks the library to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, or from any invalidateAll call, until executeBindings clears
     * the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, since this class has no variable fields to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under the same lock that invalidateAll uses, so a mark made after
     * the clear survives for the next pass. With no expressions, nothing is then applied to the
     * views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Inflates through DataBindingUtil with the default component, optionally attaching the result
     * to the given parent.
     */
    @NonNull
    public static ActivityCreateaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCreateaccountBinding) DataBindingUtil.<com.melvolin.washndry.databinding.ActivityCreateaccountBinding>inflate(inflater, com.melvolin.washndry.R.layout.activity_createaccount, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCreateaccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent layout params apply, and then goes through bind so the
     * tag check still runs.
     */
    @NonNull
    public static ActivityCreateaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.melvolin.washndry.R.layout.activity_createaccount, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCreateaccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws before any field is cast if the view's tag is not "layout/activity_createaccount_0",
     * for example when the view comes from a different layout.
     */
    @NonNull
    public static ActivityCreateaccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_createaccount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreateaccountBinding(bindingComponent, view);
    }
}
