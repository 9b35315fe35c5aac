/*
 * Fills the binding's view fields in two steps. First mapBindings walks the root view and puts
 * each view whose id is listed in sViewsWithIds into a numbered slot of an array. The private
 * constructor then casts those slots into the parent constructor. mDirtyFlags is the only mutable
 * state. invalidateAll sets it to 1 and requests a rebind, and executeBindings sets it back to 0
 * when that rebind runs. So hasPendingBindings reports true only between those two calls. Every
 * read and write of the flag holds the instance lock.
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
public class FragmentNumberResultBindingImpl extends FragmentNumberResultBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.number_result_back, 1);
        sViewsWithIds.put(R.id.txt_total_numbers_found, 2);
        sViewsWithIds.put(R.id.activity_phone_number_listview, 3);
        sViewsWithIds.put(R.id.layout_select_phone_number, 4);
        sViewsWithIds.put(R.id.btn_select_phone_number, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNumberResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root in slot 0 plus five ids in slots 1 to 5. A new view needs
        // both a new id entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNumberResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slots above, in the order of the binding's fields.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root LinearLayout, kept so that its tag can be cleared below.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind, and bit 0 is the only bit this layout
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this also reports true before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so nothing is stored. Every id is still answered with
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass has nothing to bind, so resetting the flag here is what makes hasPendingBindings
        // false again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
