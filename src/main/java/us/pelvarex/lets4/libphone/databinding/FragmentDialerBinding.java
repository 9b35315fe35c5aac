/*
 * Holds typed references to the 36 widgets of the fragment_dialer layout and creates the binding
 * by inflating that layout or by attaching to an existing tree from it. The widgets are 15
 * Buttons, 3 ImageButtons, 11 Guidelines, 3 TextViews, a ConstraintLayout, a LinearLayout, an
 * ImageView and a plain View. Overloads without a component argument fetch DataBindingUtil's
 * default component and forward to deprecated overloads, which hand the layout id to
 * ViewDataBinding. All fields are final and assigned once in the constructor.
 */
package us.pelvarex.lets4.libphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import us.pelvarex.lets4.libphone.R;

public abstract class FragmentDialerBinding extends ViewDataBinding {
  @NonNull
  public final Button btn3way;

  @NonNull
  public final Button btnHostageCrisis;

  @NonNull
  public final TextView callerId;

  @NonNull
  public final Button changeCallerIdBtn;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Guideline fields are exposed like any other widget. Moving one at runtime means changing its
   * ConstraintLayout layout parameters, since a guideline draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guidelinemid;

  @NonNull
  public final Guideline guidelinetop;

  /**
   * The keypad digit keys are separate Button fields from keypad0 to keypad9, so code that treats
   * them as a group has to collect them itself.
   */
  @NonNull
  public final Button keypad0;

  @NonNull
  public final Button keypad1;

  @NonNull
  public final Button keypad2;

  @NonNull
  public final Button keypad3;

  @NonNull
  public final Button keypad4;

  @NonNull
  public final Button keypad5;

  @NonNull
  public final Button keypad6;

  @NonNull
  public final Button keypad7;

  @NonNull
  public final Button keypad8;

  @NonNull
  public final Button keypad9;

  /**
   * Backspace, call and contact are ImageButtons while the digit, star and pound keys are Buttons,
   * so code handling all keys alike must use a common supertype.
   */
  @NonNull
  public final ImageButton keypadBackspace;

  @NonNull
  public final ImageButton keypadCall;

  @NonNull
  public final ImageButton keypadContact;

  @NonNull
  public final Button keypadPound;

  @NonNull
  public final Button keypadStar;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final Guideline midGuideLeft;

  @NonNull
  public final Guideline midGuideTop;

  @NonNull
  public final Guideline middleGuidelineBot;

  @NonNull
  public final Guideline middleGuidelineTop;

  @NonNull
  public final TextView numberToDial;

  @NonNull
  public final ImageView policeIcon;

  @NonNull
  public final TextView textView2;

  /**
   * view3 is typed only as View, so anything beyond the View methods needs a cast by the caller.
   */
  @NonNull
  public final View view3;

  /**
   * All 36 widgets arrive in this parameter order, with the names sorted alphabetically. Many
   * parameters share a type, for example eleven Guidelines and fifteen Buttons, so a subclass that
   * misplaces one compiles but binds the wrong widget.
   */
  protected FragmentDialerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn3way, Button btnHostageCrisis, TextView callerId, Button changeCallerIdBtn,
      ConstraintLayout constraintLayout, Guideline guideline, Guideline guideline2,
      Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guidelinemid,
      Guideline guidelinetop, Button keypad0, Button keypad1, Button keypad2, Button keypad3,
      Button keypad4, Button keypad5, Button keypad6, Button keypad7, Button keypad8,
      Button keypad9, ImageButton keypadBackspace, ImageButton keypadCall, ImageButton keypadContact,
      Button keypadPound, Button keypadStar, LinearLayout linearLayout2, Guideline midGuideLeft,
      Guideline midGuideTop, Guideline middleGuidelineBot, Guideline middleGuidelineTop,
      TextView numberToDial, ImageView policeIcon, TextView textView2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn3way = btn3way;
    this.btnHostageCrisis = btnHostageCrisis;
    this.callerId = callerId;
    this.changeCallerIdBtn = changeCallerIdBtn;
    this.constraintLayout = constraintLayout;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guidelinemid = guidelinemid;
    this.guidelinetop = guidelinetop;
    this.keypad0 = keypad0;
    this.keypad1 = keypad1;
    this.keypad2 = keypad2;
    this.keypad3 = keypad3;
    this.keypad4 = keypad4;
    this.keypad5 = keypad5;
    this.keypad6 = keypad6;
    this.keypad7 = keypad7;
    this.keypad8 = keypad8;
    this.keypad9 = keypad9;
    this.keypadBackspace = keypadBackspace;
    this.keypadCall = keypadCall;
    this.keypadContact = keypadContact;
    this.keypadPound = keypadPound;
    this.keypadStar = keypadStar;
    this.linearLayout2 = linearLayout2;
    this.midGuideLeft = midGuideLeft;
    this.midGuideTop = midGuideTop;
    this.middleGuidelineBot = middleGuidelineBot;
    this.middleGuidelineTop = middleGuidelineTop;
    this.numberToDial = numberToDial;
    this.policeIcon = policeIcon;
    this.textView2 = textView2;
    this.view3 = view3;
  }

  @NonNull
  public static FragmentDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the dialer tree is added to root; with false, root only shapes layout
    // parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the return type; the binding actually built is picked from the
    // fragment_dialer layout id.
    return ViewDataBinding.<FragmentDialerBinding>inflateInternal(inflater, R.layout.fragment_dialer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root into a
    // container itself.
    return ViewDataBinding.<FragmentDialerBinding>inflateInternal(inflater, R.layout.fragment_dialer, null, false, component);
  }

  public static FragmentDialerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a fragment_dialer inflation, because that layout
    // id decides which binding class is returned.
    return (FragmentDialerBinding)bind(component, view, R.layout.fragment_dialer);
  }
}
