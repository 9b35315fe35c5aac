/*
 * Stand-in for sign-in, which is outside this project: it stores a signed-in session where
 * LoginStore reads it, and the product's settings as the server has them. The app never calls it.
 */
package us.pelvarex.stubs;

import com.pixplicity.easyprefs.library.Prefs;

import us.pelvarex.lets4.lib.core.LoginStore;
import us.pelvarex.lets4.lib.networking.Api;

public class SignIn {
    public static void signIn(int productId, String refreshToken) {
        Prefs.putBoolean(LoginStore.LOGGED_IN_KEY, true);
        Prefs.putInt(LoginStore.PRODUCT_ID_KEY, productId);
        Prefs.putString(LoginStore.REFRESH_TOKEN_KEY, refreshToken);
        LoginStore.putProductSettings(Api.Service_2.getInstance().getProductSettings(productId).blockingFirst());
    }
}
