/*
 * Stand-in for the app's server, which can't be had here. It keeps products in memory, starting
 * from one sample product, and answers the app's API and the messaging web app's page on loopback.
 * Run it alone with `mvn -q test-compile exec:java`; tests and StartApp start it in-process.
 */
package us.pelvarex.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import us.pelvarex.lets4.lib.core.Constants;

public class StubServer {
    public static final int SAMPLE_PRODUCT_ID = 1001;
    private static final int RESULTS = 10;

    /** A product's state as the server keeps it. */
    public static class Product {
        public final int id;
        public String callingDid;
        public int hasInternational;
        public final Map<String, String> settings = new LinkedHashMap<>();
        public final List<String> calls = new CopyOnWriteArrayList<>();
        public volatile String lastLocation;

        Product(int id) {
            this.id = id;
        }
    }

    public static final Map<Integer, Product> products = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static final Gson gson = new Gson();
    private static final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    public static void main(String[] args) throws IOException {
        start();
    }

    /**
     * Listens on the port of Constants.serverUrl(), or, when this process already does, starts the
     * state over. When another process holds the port, that server is used.
     */
    public static synchronized void start() throws IOException {
        products.clear();
        Product sample = new Product(SAMPLE_PRODUCT_ID);
        sample.settings.put("spoof_type", "1");
        products.put(sample.id, sample);
        if (server != null) {
            return;
        }
        URI url = URI.create(Constants.serverUrl());
        try {
            server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        } catch (BindException e) {
            System.out.println("A server already listens at " + url + "; using it");
            return;
        }
        server.createContext("/api/products/", StubServer::handleApi);
        server.createContext("/text/home.php", StubServer::handlePage);
        server.start();
        System.out.println("Stub server listening at " + url);
    }

    private static void handleApi(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = query(exchange.getRequestURI());
        Product product = path.length > 4 && path[3].matches("\\d+") ? products.get(Integer.parseInt(path[3])) : null;
        if (product == null) {
            send(exchange, 404, "text/plain", "Unknown product at " + exchange.getRequestURI().getPath());
            return;
        }
        String route = exchange.getRequestMethod() + " " + path[4];
        switch (route) {
            case "GET settings":
                sendJson(exchange, settings(product));
                break;
            case "POST settings":
                for (Object setting : body(exchange).get("settings").getAsJsonArray()) {
                    JsonObject s = (JsonObject) setting;
                    product.settings.put(s.get("name").getAsString(), s.get("value").getAsString());
                }
                sendJson(exchange, settings(product));
                break;
            case "GET numbers":
                sendJson(exchange, search(query.get("country"), query.getOrDefault("prefix", ""),
                        Boolean.parseBoolean(query.get("sms"))));
                break;
            case "POST numbers":
                String number = body(exchange).get("phoneNumber").getAsString();
                if (!isValid(number)) {
                    send(exchange, 400, "text/plain", "Invalid number " + number);
                    return;
                }
                product.callingDid = number;
                sendJson(exchange, settings(product));
                break;
            case "POST calls":
                product.calls.add(query.get("to"));
                System.out.println("Call for product " + product.id + " to " + query.get("to"));
                sendJson(exchange, Map.of("to", query.get("to")));
                break;
            case "POST location":
                product.lastLocation = query.get("lat") + "," + query.get("lng");
                System.out.println("Location of product " + product.id + ": " + product.lastLocation);
                sendJson(exchange, Map.of("location", product.lastLocation));
                break;
            default:
                send(exchange, 404, "text/plain", "No such call: " + route);
        }
    }

    /** The messaging web app's page; the conversation follows '#', which only the page sees. */
    private static void handlePage(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI());
        String productId = query.get("productId");
        if (productId == null || !products.containsKey(Integer.parseInt(productId))) {
            send(exchange, 404, "text/plain", "Unknown product " + productId);
            return;
        }
        send(exchange, 200, "text/html", "<html><body><h1>Messages of product " + productId + "</h1>"
                + "<p>Burner number: " + query.get("burnerNumber") + "</p>"
                + "<p>Conversation: <span id=\"convo\"></span></p>"
                + "<script>document.getElementById('convo').textContent ="
                + " location.hash.substring(1) || 'none';</script></body></html>");
    }

    private static Map<String, Object> settings(Product product) {
        List<Map<String, String>> settings = new ArrayList<>();
        product.settings.forEach((name, value) -> settings.add(Map.of("name", name, "value", value)));
        Map<String, Object> result = new HashMap<>();
        result.put("calling_did", product.callingDid);
        result.put("settings", settings);
        result.put("subtype", Map.of("has_international", product.hasInternational));
        return result;
    }

    /**
     * Numbers of the country that start with the area code or prefix, drawn at random and kept
     * when libphonenumber finds them valid there. With sms set, only numbers that may be mobiles.
     */
    private static List<Map<String, String>> search(String country, String prefix, boolean sms) {
        List<Map<String, String>> results = new ArrayList<>();
        PhoneNumber example = sms ? phoneNumberUtil.getExampleNumberForType(country, PhoneNumberType.MOBILE)
                : phoneNumberUtil.getExampleNumber(country);
        if (example == null) {
            return results;
        }
        int length = phoneNumberUtil.getNationalSignificantNumber(example).length();
        Random random = new Random();
        PhoneNumberOfflineGeocoder geocoder = PhoneNumberOfflineGeocoder.getInstance();
        for (int attempt = 0; attempt < 20000 && results.size() < RESULTS; attempt++) {
            StringBuilder digits = new StringBuilder(prefix);
            while (digits.length() < length) {
                digits.append(random.nextInt(10));
            }
            PhoneNumber candidate = new PhoneNumber()
                    .setCountryCode(example.getCountryCode())
                    .setNationalNumber(Long.parseLong(digits.toString()));
            PhoneNumberType type = phoneNumberUtil.getNumberType(candidate);
            if (!phoneNumberUtil.isValidNumberForRegion(candidate, country)
                    || (sms && type != PhoneNumberType.MOBILE && type != PhoneNumberType.FIXED_LINE_OR_MOBILE)) {
                continue;
            }
            Map<String, String> result = new HashMap<>();
            result.put("phoneNumber", phoneNumberUtil.format(candidate, PhoneNumberUtil.PhoneNumberFormat.E164));
            result.put("provider", "stub");
            result.put("isoCountry", country);
            String place = geocoder.getDescriptionForNumber(candidate, Locale.ENGLISH);
            int comma = place.lastIndexOf(", ");
            if (comma > 0) {
                result.put("rateCenter", place.substring(0, comma));
                result.put("region", place.substring(comma + 2));
            } else if (!place.isEmpty() && !place.equals(new Locale("", country).getDisplayCountry(Locale.ENGLISH))) {
                result.put("rateCenter", place);
            }
            if (results.stream().noneMatch(r -> r.get("phoneNumber").equals(result.get("phoneNumber")))) {
                results.add(result);
            }
        }
        return results;
    }

    private static boolean isValid(String number) {
        try {
            return phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(number, null));
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static JsonObject body(HttpExchange exchange) {
        return gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json", gson.toJson(body));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
