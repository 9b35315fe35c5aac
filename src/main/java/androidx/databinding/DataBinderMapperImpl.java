/*
 * Turns a layout id and its inflated root view into the matching generated binding, and maps
 * layout tags and BR ids back to layout ids and variable names. getDataBinder checks the root's
 * tag before choosing a binding by layout id. getLayoutId resolves a tag's layout name through
 * R.layout by reflection, and convertBrIdToString indexes BR_NAMES.
 */
package androidx.databinding;

import android.view.View;

import us.pelvarex.android.calling.BR;
import us.pelvarex.lets4.libphone.R;
import us.pelvarex.lets4.libphone.databinding.FragmentChooseProfileBindingImpl;
import us.pelvarex.lets4.libphone.databinding.FragmentCountrySelectBindingImpl;
import us.pelvarex.lets4.libphone.databinding.FragmentCurrentNumberBindingImpl;
import us.pelvarex.lets4.libphone.databinding.FragmentDialerBindingImpl;
import us.pelvarex.lets4.libphone.databinding.FragmentNumberResultBindingImpl;
import us.pelvarex.lets4.libphone.databinding.FragmentNumberSearchBindingImpl;

/**
 * Maps each of the app's binding layouts to its binding. DataBindingUtil looks this class up by
 * name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * BR's names, indexed by their ids.
   */
  private static final String[] BR_NAMES = {"_all", "email", "name", "orgList", "password",
      "productList", "text", "userdata"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must be "layout/" plus the layout's entry name plus "_0". For fragment_dialer it
    // must be "layout/fragment_dialer_0", or this throws.
    if (!tag.equals("layout/" + view.getResources().getResourceEntryName(layoutId) + "_0")) {
      throw new IllegalArgumentException("The tag for " + layoutId + " is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_choose_profile) {
      return new FragmentChooseProfileBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_country_select) {
      return new FragmentCountrySelectBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_current_number) {
      return new FragmentCurrentNumberBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_dialer) {
      return new FragmentDialerBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_number_result) {
      return new FragmentNumberResultBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_number_search) {
      return new FragmentNumberSearchBindingImpl(component, view);
    }
    // A layout id that is none of these six gives null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this app has a merge root, so none binds several views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null || !tag.startsWith("layout/")) {
      return 0;
    }
    // For "layout/fragment_dialer_0" this cuts from index 7 up to the last '_', giving
    // "fragment_dialer".
    String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
    try {
      // A name with no matching R.layout field lands in the catch and gives 0, the same as a tag
      // without the "layout/" prefix.
      return R.layout.class.getField(name).getInt(null);
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR_NAMES holds 8 names, so ids 0 to 7 map to a name. An id of 8 or a negative id gives null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
