/*
 * Holds typed references to seven widgets of the fragment_current_number layout. The binding is
 * produced either by inflating that layout or by binding to a view already inflated from it. The
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * deprecated overloads, which pass the layout id to ViewDataBinding. All fields are final and set
 * once in the constructor.
 */
package us.pelvarex.lets4.libphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import us.pelvarex.lets4.libphone.R;

public abstract class FragmentCurrentNumberBinding extends ViewDataBinding {
  @NonNull
  public final Button activityOrgOneBtnSave;

  @NonNull
  public final ImageView activityOrgOneImgBack;

  @NonNull
  public final LinearLayout activityOrgOneLlToolbar;

  @NonNull
  public final TextView activityOrgOneTvTitle;

  @NonNull
  public final Button btnCurrentNumberAddEdit;

  @NonNull
  public final Button btnUseCurrentNumber;

  @NonNull
  public final TextView txtProvisionedNumber;

  /**
   * The constructor has three Button and two TextView parameters, so the argument order alone
   * decides which widget lands in which field. A subclass swapping btnCurrentNumberAddEdit and
   * btnUseCurrentNumber would compile without any error.
   */
  protected FragmentCurrentNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button activityOrgOneBtnSave, ImageView activityOrgOneImgBack,
      LinearLayout activityOrgOneLlToolbar, TextView activityOrgOneTvTitle,
      Button btnCurrentNumberAddEdit, Button btnUseCurrentNumber, TextView txtProvisionedNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOrgOneBtnSave = activityOrgOneBtnSave;
    this.activityOrgOneImgBack = activityOrgOneImgBack;
    this.activityOrgOneLlToolbar = activityOrgOneLlToolbar;
    this.activityOrgOneTvTitle = activityOrgOneTvTitle;
    this.btnCurrentNumberAddEdit = btnCurrentNumberAddEdit;
    this.btnUseCurrentNumber = btnUseCurrentNumber;
    this.txtProvisionedNumber = txtProvisionedNumber;
  }

  @NonNull
  public static FragmentCurrentNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters. A null root is allowed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurrentNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCurrentNumberBinding>inflateInternal(inflater, R.layout.fragment_current_number, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCurrentNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurrentNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no container layout parameters until the
    // caller adds it.
    return ViewDataBinding.<FragmentCurrentNumberBinding>inflateInternal(inflater, R.layout.fragment_current_number, null, false, component);
  }

  public static FragmentCurrentNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCurrentNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on view being the root of a fragment_current_number inflation, because the
    // layout id chooses the concrete binding.
    return (FragmentCurrentNumberBinding)bind(component, view, R.layout.fragment_current_number);
  }
}
