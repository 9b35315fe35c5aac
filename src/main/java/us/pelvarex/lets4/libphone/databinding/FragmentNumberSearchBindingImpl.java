/*
 * Fills the search binding's fields from an eight-slot array that mapBindings builds by walking
 * the root view. Slot 0 holds the root, and each id in sViewsWithIds fills the slot it maps to.
 * The private constructor casts each slot to the type of the matching parent parameter.
 * mDirtyFlags tracks whether a rebind is pending: invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it. Every access holds the instance lock.
 */
package us.pelvarex.lets4.libphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import us.pelvarex.lets4.libphone.R;

/**
 * Binding for a layout with no variables, so each pass only clears the dirty flag.
 */
public class FragmentNumberSearchBindingImpl extends FragmentNumberSearchBinding {

    /**
     * Null because the search layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's number is the index mapBindings fills for that view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.select_country, 1);
        sViewsWithIds.put(R.id.selected_country_name, 2);
        sViewsWithIds.put(R.id.text_area_code_prefix, 3);
        sViewsWithIds.put(R.id.search_prefix, 4);
        sViewsWithIds.put(R.id.search_prefix_underline, 5);
        sViewsWithIds.put(R.id.search_sms_enabled, 6);
        sViewsWithIds.put(R.id.search_btn_phone_numbers, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNumberSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven listed ids in slots 1 to 7. The count must grow along with
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Worked example: searchBtnPhoneNumbers, the parent's first view parameter, comes from
     * bindings[7], the slot for R.id.search_btn_phone_numbers. A wrong index either fails the cast
     * or silently hands over the wrong view.
     */
    private FragmentNumberSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slots above, in the order of the binding's fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root view, held only so that its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since this layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, because the field starts at
            // all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, no id is stored, yet true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the pass's only work; without it a pending rebind would always
            // be reported.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
