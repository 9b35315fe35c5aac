/*
 * Binds the dialer layout by finding its views once, by id, and handing them to the
 * FragmentDialerBinding base as typed fields. sViewsWithIds gives each view id a slot in the array
 * that mapBindings fills. The private constructor casts those slots into the base constructor's
 * parameters, clears the root's layout tag and marks the binding dirty. The layout declares no
 * variables, so setVariable, onFieldChange and executeBindings have nothing to bind; they only
 * report on or clear mDirtyFlags.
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
public class FragmentDialerBindingImpl extends FragmentDialerBinding {

    /**
     * The layout has no include tags, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number here must match the index used for that view's cast in the private
     * constructor, or a view lands in the wrong field or fails its cast.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.callerId, 3);
        sViewsWithIds.put(R.id.policeIcon, 4);
        sViewsWithIds.put(R.id.changeCallerIdBtn, 5);
        sViewsWithIds.put(R.id.numberToDial, 6);
        sViewsWithIds.put(R.id.view3, 7);
        sViewsWithIds.put(R.id.constraintLayout, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
        sViewsWithIds.put(R.id.guideline3, 11);
        sViewsWithIds.put(R.id.guideline4, 12);
        sViewsWithIds.put(R.id.guideline5, 13);
        sViewsWithIds.put(R.id.guidelinemid, 14);
        sViewsWithIds.put(R.id.guidelinetop, 15);
        sViewsWithIds.put(R.id.midGuideLeft, 16);
        sViewsWithIds.put(R.id.midGuideTop, 17);
        sViewsWithIds.put(R.id.middleGuidelineBot, 18);
        sViewsWithIds.put(R.id.middleGuidelineTop, 19);
        // The key slots follow layout order (1 to 9, then *, 0, #), not numeric order, so keypad0
        // sits at slot 30 and keypad1 at 20.
        sViewsWithIds.put(R.id.keypad1, 20);
        sViewsWithIds.put(R.id.keypad2, 21);
        sViewsWithIds.put(R.id.keypad3, 22);
        sViewsWithIds.put(R.id.keypad4, 23);
        sViewsWithIds.put(R.id.keypad5, 24);
        sViewsWithIds.put(R.id.keypad6, 25);
        sViewsWithIds.put(R.id.keypad7, 26);
        sViewsWithIds.put(R.id.keypad8, 27);
        sViewsWithIds.put(R.id.keypad9, 28);
        sViewsWithIds.put(R.id.keypadStar, 29);
        sViewsWithIds.put(R.id.keypad0, 30);
        sViewsWithIds.put(R.id.keypadPound, 31);
        sViewsWithIds.put(R.id.keypadContact, 32);
        sViewsWithIds.put(R.id.keypadCall, 33);
        sViewsWithIds.put(R.id.keypadBackspace, 34);
        // Slots 35 and 36 are the first two views passed to the base constructor.
        sViewsWithIds.put(R.id.btn3way, 35);
        sViewsWithIds.put(R.id.btnHostageCrisis, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDialerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the size of the array mapBindings fills: slots 0 to 36. Adding a view to the map
        // needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentDialerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slots above, in the order of the binding's fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[36]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.ImageButton) bindings[34]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[29]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        // Clearing the root's tag removes the "layout/fragment_dialer_0" tag that
        // DataBinderMapperImpl checked. setRootTag then records this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty, so the first pass runs once a rebind happens.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, one bit is enough; it stands for "rebind everything".
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the rebind request does not hold this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings next clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass, because no views take bound
            // values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
