/*
 * Holds typed references to five widgets of the fragment_country_select layout: a LinearLayout, a
 * TextView, two Buttons and a ListView. The binding is created either by inflating that layout or
 * by attaching to a view tree already inflated from it. Overloads without a component argument
 * fetch DataBindingUtil's default component and forward to deprecated overloads, which hand the
 * layout id to ViewDataBinding.
 */
package us.pelvarex.lets4.libphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import us.pelvarex.lets4.libphone.R;

public abstract class FragmentCountrySelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityOrgOneLlToolbar;

  @NonNull
  public final TextView activityOrgOneTvTitle;

  @NonNull
  public final Button countriesBtnCancel;

  @NonNull
  public final Button countriesBtnSave;

  /**
   * The field name list follows the view id, which is the platform's android.R.id.list rather than
   * an id from the app's R class.
   */
  @NonNull
  public final ListView list;

  /**
   * Parameters must arrive in this order; the two Button parameters are interchangeable by type,
   * so swapping them compiles silently.
   */
  protected FragmentCountrySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityOrgOneLlToolbar, TextView activityOrgOneTvTitle,
      Button countriesBtnCancel, Button countriesBtnSave, ListView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOrgOneLlToolbar = activityOrgOneLlToolbar;
    this.activityOrgOneTvTitle = activityOrgOneTvTitle;
    this.countriesBtnCancel = countriesBtnCancel;
    this.countriesBtnSave = countriesBtnSave;
    this.list = list;
  }

  @NonNull
  public static FragmentCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only shapes its
    // layout parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCountrySelectBinding>inflateInternal(inflater, R.layout.fragment_country_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller has to add the returned root view
    // to a container.
    return ViewDataBinding.<FragmentCountrySelectBinding>inflateInternal(inflater, R.layout.fragment_country_select, null, false, component);
  }

  public static FragmentCountrySelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCountrySelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_country_select inflation, since the
    // layout id selects the binding class.
    return (FragmentCountrySelectBinding)bind(component, view, R.layout.fragment_country_select);
  }
}
