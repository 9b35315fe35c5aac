/*
 * Builds the fragment_choose_profile binding. It maps the inflated tree into an array of views,
 * takes the six widgets that carry ids out of that array by fixed index, and passes them to the
 * parent constructor. There are no variables or observed fields, so a rebind only sets and then
 * clears a dirty flag under the object's lock.
 */
package us.pelvarex.lets4.libphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import us.pelvarex.lets4.libphone.R;

public class FragmentChooseProfileBindingImpl extends FragmentChooseProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index 0 of the bindings array belongs to the root ScrollView, so the ids start at 1.
        // Each index here must match the cast at the same index in the private constructor.
        sViewsWithIds.put(R.id.activity_org_one_ll_toolbar, 1);
        sViewsWithIds.put(R.id.activity_org_one_img_back, 2);
        sViewsWithIds.put(R.id.activity_org_one_tv_title, 3);
        sViewsWithIds.put(R.id.activity_org_one_btn_save, 4);
        sViewsWithIds.put(R.id.activity_calling_app_btn_yourself, 5);
        sViewsWithIds.put(R.id.activity_calling_app_btn_informant, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentChooseProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root slot plus the six ids above; mapBindings walks root and returns
        // the matched views in an array of that size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChooseProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is watched. The slots are
        // reordered to fit the parent's parameters; for example, slot 6
        // (activity_calling_app_btn_informant) becomes the first Button argument.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root view's tag, then stores this binding on root with setRootTag so that a
        // later lookup on the same view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 1 and requests a rebind, so hasPendingBindings
        // reports true until executeBindings clears the flag.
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
        // Returns true for every id and value and stores nothing, since the class has no variable
        // fields.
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
