package us.pelvarex.lets4.lib.core;

/**
 * The server's addresses. The system property pelvarex.server points the app at a server; without
 * it the app talks to the server stand-in on this machine.
 */
public class Constants {
    public static String serverUrl() {
        return System.getProperty("pelvarex.server", "http://127.0.0.1:8089");
    }

    public static String apiUrl() {
        return serverUrl() + "/api/";
    }

    public static String textUrl() {
        return serverUrl() + "/text";
    }
}
