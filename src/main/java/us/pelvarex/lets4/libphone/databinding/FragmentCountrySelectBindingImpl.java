/*
 * Builds the fragment_country_select binding. It finds the five widgets that carry ids by fixed
 * array slot after mapBindings walks the view tree, and passes them to the parent constructor. No
 * variables or observed fields exist, so the dirty-flag cycle just sets a flag on invalidation and
 * clears it when bindings execute.
 */
package us.pelvarex.lets4.libphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import us.pelvarex.lets4.libphone.R;

public class FragmentCountrySelectBindingImpl extends FragmentCountrySelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is reserved for the root LinearLayout, so the ids occupy slots 1 to 5. Slot 2 is
        // countries_btn_cancel and slot 3 is the title, and the constructor casts must follow
        // these numbers.
        sViewsWithIds.put(R.id.activity_org_one_ll_toolbar, 1);
        sViewsWithIds.put(R.id.countries_btn_cancel, 2);
        sViewsWithIds.put(R.id.activity_org_one_tv_title, 3);
        sViewsWithIds.put(R.id.countries_btn_save, 4);
        // Uses the platform id android.R.id.list, not one from the app's R class, so the ListView
        // is found by that framework id.
        sViewsWithIds.put(android.R.id.list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCountrySelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCountrySelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are rearranged into the parent's order; for example, slot 2 becomes
        // countriesBtnCancel and slot 4 becomes countriesBtnSave.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.ListView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag before setRootTag records this binding on root, so a later lookup
        // on that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind; hasPendingBindings stays true until
        // executeBindings resets the flag to 0.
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
            if (mDirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
