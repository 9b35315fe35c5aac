/*
 * Gives typed access to the five views of the number-result layout. It also provides the static
 * ways to obtain an instance. Every inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.fragment_number_result, which builds the concrete binding. That binding's constructor
 * hands the found views up to the constructor here. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(), so callers normally supply only an inflater or an
 * existing view.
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

/**
 * Typed access to the views of R.layout.fragment_number_result, each field set once by the
 * constructor.
 */
public abstract class FragmentNumberResultBinding extends ViewDataBinding {
  @NonNull
  public final ListView activityPhoneNumberListview;

  @NonNull
  public final Button btnSelectPhoneNumber;

  @NonNull
  public final LinearLayout layoutSelectPhoneNumber;

  @NonNull
  public final Button numberResultBack;

  @NonNull
  public final TextView txtTotalNumbersFound;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The implementation
   * passes 0, since this layout watches none.
   */
  protected FragmentNumberResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView activityPhoneNumberListview, Button btnSelectPhoneNumber, LinearLayout layoutSelectPhoneNumber, Button numberResultBack, TextView txtTotalNumbersFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPhoneNumberListview = activityPhoneNumberListview;
    this.btnSelectPhoneNumber = btnSelectPhoneNumber;
    this.layoutSelectPhoneNumber = layoutSelectPhoneNumber;
    this.numberResultBack = numberResultBack;
    this.txtTotalNumbersFound = txtTotalNumbersFound;
  }

  /**
   * With attachToRoot true the inflated view is added to root at once. With false, root only
   * supplies layout parameters for the new view.
   */
  @NonNull
  public static FragmentNumberResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNumberResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNumberResultBinding>inflateInternal(inflater, R.layout.fragment_number_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the component-taking overload below it.
   */
  @NonNull
  public static FragmentNumberResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNumberResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNumberResultBinding>inflateInternal(inflater, R.layout.fragment_number_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_number_result, such as a fragment's existing root,
   * instead of inflating a new one.
   */
  public static FragmentNumberResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNumberResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here matching the view's layout.
    return (FragmentNumberResultBinding)bind(component, view, R.layout.fragment_number_result);
  }
}
