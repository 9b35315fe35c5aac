package us.pelvarex.lets4.lib.core;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import us.pelvarex.lets4.lib.Utils;
import us.pelvarex.lets4.lib.models.ProductSetting;
import us.pelvarex.lets4.lib.models.ProductSettings;

/**
 * The signed-in session and the product's settings, kept in Prefs. Sign-in writes the session
 * under these keys.
 */
public class LoginStore {
    public static final String LOGGED_IN_KEY = "us.pelvarex.lets4.login.logged_in";
    public static final String PRODUCT_ID_KEY = "us.pelvarex.lets4.login.product_id";
    public static final String REFRESH_TOKEN_KEY = "us.pelvarex.lets4.login.refresh_token";
    private static final String PRODUCT_SETTINGS_KEY = "us.pelvarex.lets4.login.product_settings";

    public static boolean getIsLoggedIn() {
        return Prefs.getBoolean(LOGGED_IN_KEY, false);
    }

    public static int getProductId() {
        return Prefs.getInt(PRODUCT_ID_KEY, 0);
    }

    public static String getRefreshToken() {
        return Prefs.getString(REFRESH_TOKEN_KEY, null);
    }

    /**
     * Null until settings have been stored.
     */
    public static ProductSettings getProductSettings() {
        return Utils.fromJson(Prefs.getString(PRODUCT_SETTINGS_KEY, null), ProductSettings.class);
    }

    public static void putProductSettings(ProductSettings productSettings) {
        Prefs.putString(PRODUCT_SETTINGS_KEY, new Gson().toJson(productSettings));
    }

    /**
     * The product's calling number, or null when it has none.
     */
    public static String getCallingDidForProduct() {
        ProductSettings productSettings = getProductSettings();
        return productSettings == null ? null : productSettings.getCalling_did();
    }

    /**
     * The value of the named setting, or null when the product has no such setting.
     */
    public static String getProductSettingByName(String name) {
        ProductSettings productSettings = getProductSettings();
        if (productSettings == null) {
            return null;
        }
        for (ProductSetting setting : productSettings.getSettings()) {
            if (setting.getName().equals(name)) {
                return setting.getValue();
            }
        }
        return null;
    }
}
