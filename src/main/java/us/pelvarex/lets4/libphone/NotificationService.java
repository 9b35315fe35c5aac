/*
 * Turns each pushed message's data map into a notification on the incoming_messages channel. Its
 * title comes from the notif_title entry and its text from notif_message.
 */
package us.pelvarex.lets4.libphone;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Receives pushed messages. Each becomes a notification whose tap opens the launcher activity with
 * the message's data as "notif_json".
 */
public class NotificationService extends FirebaseMessagingService {
    /**
     * The channel the notifications post to. On Android O and later it must already exist
     * (Utils.createNotificationChannel) for them to show.
     */
    public static final String CHANNEL_ID = "incoming_messages";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // NEW_TASK lets the activity start from a service context. SINGLE_TOP hands the intent to
        // the launcher activity if it is already on top, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The whole data map goes in as one JSON string, not as separate extras.
        intent.putExtra("notif_json", new Gson().toJson(data));
        // The current time, cut to an int, serves as both the notification id and the
        // PendingIntent request code. Each message therefore gets its own notification and its own
        // intent extras, rather than updating an earlier one.
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.tab_messages)
                .setContentTitle(data.get("notif_title"))
                .setContentText(data.get("notif_message"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // With auto-cancel set, tapping the notification also removes it.
        NotificationManagerCompat.from(this).notify(notificationId, builder.build());
    }
}
