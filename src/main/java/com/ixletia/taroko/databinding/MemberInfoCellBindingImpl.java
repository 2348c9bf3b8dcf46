/*
 * Connects the views of a member-info cell layout to the fields of its binding base class. A fixed
 * table maps view ids to slots, so mapBindings can place each view by index. The layout has no
 * variables or observed fields, so a bind pass only clears the dirty flags. The constructor marks
 * everything dirty and requests a rebind, and executeBindings later resets the flags. Every read
 * and write of the dirty flags is inside a synchronized block on this binding.
 */
package com.ixletia.taroko.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixletia.taroko.R;

public class MemberInfoCellBindingImpl extends MemberInfoCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor: 1 tvLable, 2 tvStar,
        // 3 edInput, 4 spnrGender, 5 tvInput, with slot 0 taken by the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLable, 1);
        sViewsWithIds.put(R.id.tvStar, 2);
        sViewsWithIds.put(R.id.edInput, 3);
        sViewsWithIds.put(R.id.spnrGender, 4);
        sViewsWithIds.put(R.id.tvInput, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MemberInfoCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array: the root in slot 0 plus the five ids placed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MemberInfoCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so that setRootTag, on the next line, can record this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 is the single dirty bit. Any non-zero value makes
                // hasPendingBindings report true until executeBindings resets it to 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of this layout is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
