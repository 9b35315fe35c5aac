/*
 * Gives typed access to the seven views of the number-search layout. These are the country picker
 * row and its label, the prefix field and its underline, the SMS checkbox, and the search button.
 * Every inflate and bind overload passes R.layout.fragment_number_search to ViewDataBinding, which
 * creates the concrete binding. That binding's constructor supplies the views to the constructor
 * here. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package us.pelvarex.lets4.libphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import us.pelvarex.lets4.libphone.R;

/**
 * Typed access to the views of R.layout.fragment_number_search, each field set once by the
 * constructor.
 */
public abstract class FragmentNumberSearchBinding extends ViewDataBinding {
  @NonNull
  public final Button searchBtnPhoneNumbers;

  @NonNull
  public final EditText searchPrefix;

  /**
   * Typed only as View, since callers use it just for visibility and layout, not for widget
   * methods.
   */
  @NonNull
  public final View searchPrefixUnderline;

  @NonNull
  public final CheckBox searchSmsEnabled;

  @NonNull
  public final LinearLayout selectCountry;

  @NonNull
  public final TextView selectedCountryName;

  @NonNull
  public final TextView textAreaCodePrefix;

  /**
   * The parameter order must match the casts in the implementation's constructor, because views
   * are matched by position, not by name.
   */
  protected FragmentNumberSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button searchBtnPhoneNumbers, EditText searchPrefix, View searchPrefixUnderline, CheckBox searchSmsEnabled, LinearLayout selectCountry, TextView selectedCountryName, TextView textAreaCodePrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBtnPhoneNumbers = searchBtnPhoneNumbers;
    this.searchPrefix = searchPrefix;
    this.searchPrefixUnderline = searchPrefixUnderline;
    this.searchSmsEnabled = searchSmsEnabled;
    this.selectCountry = selectCountry;
    this.selectedCountryName = selectedCountryName;
    this.textAreaCodePrefix = textAreaCodePrefix;
  }

  /**
   * attachToRoot decides whether the new view is added to root right away or only takes layout
   * parameters from it.
   */
  @NonNull
  public static FragmentNumberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNumberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<FragmentNumberSearchBinding>inflateInternal(inflater, R.layout.fragment_number_search, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching; the caller places the returned root view itself.
   */
  @NonNull
  public static FragmentNumberSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNumberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNumberSearchBinding>inflateInternal(inflater, R.layout.fragment_number_search, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_number_search, using the default component.
   */
  public static FragmentNumberSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNumberSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view.
    return (FragmentNumberSearchBinding)bind(component, view, R.layout.fragment_number_search);
  }
}
