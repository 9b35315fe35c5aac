/*
 * Holds typed references to the six widgets of the fragment_choose_profile layout. Its static
 * factories build the binding either by inflating that layout or by attaching to a view tree
 * already inflated from it. The overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass the layout id to
 * ViewDataBinding. The widget fields are set once in the constructor and never reassigned, so a
 * subclass must supply every view when it calls that constructor.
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

public abstract class FragmentChooseProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button activityCallingAppBtnInformant;

  @NonNull
  public final Button activityCallingAppBtnYourself;

  @NonNull
  public final Button activityOrgOneBtnSave;

  @NonNull
  public final ImageView activityOrgOneImgBack;

  @NonNull
  public final LinearLayout activityOrgOneLlToolbar;

  @NonNull
  public final TextView activityOrgOneTvTitle;

  /**
   * Takes the widgets in parameter order, and a subclass must keep that order exactly: the three
   * Button parameters share a type, so a swapped argument still compiles but wires the wrong
   * button to the wrong field.
   */
  protected FragmentChooseProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button activityCallingAppBtnInformant, Button activityCallingAppBtnYourself,
      Button activityOrgOneBtnSave, ImageView activityOrgOneImgBack,
      LinearLayout activityOrgOneLlToolbar, TextView activityOrgOneTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCallingAppBtnInformant = activityCallingAppBtnInformant;
    this.activityCallingAppBtnYourself = activityCallingAppBtnYourself;
    this.activityOrgOneBtnSave = activityOrgOneBtnSave;
    this.activityOrgOneImgBack = activityOrgOneImgBack;
    this.activityOrgOneLlToolbar = activityOrgOneLlToolbar;
    this.activityOrgOneTvTitle = activityOrgOneTvTitle;
  }

  @NonNull
  public static FragmentChooseProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters. A null root is accepted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseProfileBinding>inflateInternal(inflater, R.layout.fragment_choose_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the root view gets no layout parameters
    // from a container until the caller adds it somewhere.
    return ViewDataBinding.<FragmentChooseProfileBinding>inflateInternal(inflater, R.layout.fragment_choose_profile, null, false, component);
  }

  public static FragmentChooseProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_choose_profile, because the
    // layout id passed here decides which concrete binding is produced.
    return (FragmentChooseProfileBinding)bind(component, view, R.layout.fragment_choose_profile);
  }
}
