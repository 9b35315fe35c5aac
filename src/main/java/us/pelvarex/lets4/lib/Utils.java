package us.pelvarex.lets4.lib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

public class Utils {

    private static PhoneNumberUtil phoneNumberUtil;

    /**
     * Channels exist from Android O on; before that, notifications need none.
     */
    public static void createNotificationChannel(String id, String description, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(id, description,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * A number in international form: national form for country code 1, E.164 for the others. A
     * number that does not parse comes back as given.
     */
    public static String formatNumber(String number, Context context) {
        // One instance serves every call, so its metadata loads once rather than for each row.
        if (phoneNumberUtil == null) {
            phoneNumberUtil = PhoneNumberUtil.createInstance(context.getApplicationContext());
        }
        try {
            Phonenumber.PhoneNumber parsed = phoneNumberUtil.parse(number, null);
            return phoneNumberUtil.format(parsed, parsed.getCountryCode() == 1
                    ? PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                    : PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return number;
        }
    }
}
