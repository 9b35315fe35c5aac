/*
 * Builds the fragment_current_number binding. It walks the inflated tree with mapBindings, pulls
 * seven id-carrying widgets from fixed array slots, and passes them to the parent constructor in
 * the parent's parameter order. With no variables or observed fields, rebinding only toggles a
 * dirty flag under the object's lock.
 */
package us.pelvarex.lets4.libphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import us.pelvarex.lets4.libphone.R;

public class FragmentCurrentNumberBindingImpl extends FragmentCurrentNumberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root ScrollView, so the ids take slots 1 to 7. These numbers must stay in
        // step with the casts in the private constructor.
        sViewsWithIds.put(R.id.activity_org_one_ll_toolbar, 1);
        sViewsWithIds.put(R.id.activity_org_one_img_back, 2);
        sViewsWithIds.put(R.id.activity_org_one_tv_title, 3);
        sViewsWithIds.put(R.id.activity_org_one_btn_save, 4);
        sViewsWithIds.put(R.id.txt_provisioned_number, 5);
        sViewsWithIds.put(R.id.btn_current_number_add_edit, 6);
        sViewsWithIds.put(R.id.btn_use_current_number, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentCurrentNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root slot plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCurrentNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters; for example, slot 4
        // (activity_org_one_btn_save) is passed first and slot 5 (txt_provisioned_number) last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root so that later lookups
        // on the view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the all-ones starting flag to 1 and requests a rebind. hasPendingBindings reports
        // true until executeBindings writes 0.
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
        // Always returns false, matching the zero local field count passed to the parent
        // constructor.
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
