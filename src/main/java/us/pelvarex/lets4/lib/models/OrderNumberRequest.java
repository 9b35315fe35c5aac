/*
 * Request body for ordering a number. The API's Gson converter serialises it, with its fields
 * named as declared.
 */
package us.pelvarex.lets4.lib.models;

public class OrderNumberRequest {
    private String type;
    private String phoneNumber;
    private String provider;

    public OrderNumberRequest(String type, String phoneNumber, String provider) {
        this.type = type;
        this.phoneNumber = phoneNumber;
        this.provider = provider;
    }
}
