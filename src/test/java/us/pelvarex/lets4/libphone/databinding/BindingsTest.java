/*
 * Inflates each listed data binding class through its static inflate(LayoutInflater), found by
 * reflection, under the app theme. It then asserts that every public field the class itself
 * declares is non-null, naming the class and field of any null one.
 */
package us.pelvarex.lets4.libphone.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.pelvarex.android.calling.R;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        Class<?>[] bindings = {FragmentChooseProfileBinding.class, FragmentCountrySelectBinding.class,
                FragmentCurrentNumberBinding.class, FragmentDialerBinding.class,
                FragmentNumberResultBinding.class, FragmentNumberSearchBinding.class};
        for (Class<?> type : bindings) {
            ViewDataBinding binding = (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // getDeclaredFields leaves out fields inherited from ViewDataBinding, and non-public
            // fields are skipped.
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
