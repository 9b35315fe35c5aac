/*
 * A named setting value, read from and sent to the server's product settings and looked up by name
 * in LoginStore.
 */
package us.pelvarex.lets4.lib.models;

public class ProductSetting {
    private String name;
    private String value;

    public ProductSetting(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
