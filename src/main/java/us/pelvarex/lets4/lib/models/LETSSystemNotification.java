package us.pelvarex.lets4.lib.models;

/**
 * The data of a pushed notification, as NotificationService hands it on in "notif_json".
 */
public class LETSSystemNotification {
    private String notif_action;

    public String getNotif_action() {
        return notif_action;
    }
}
