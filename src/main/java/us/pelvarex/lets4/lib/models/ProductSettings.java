package us.pelvarex.lets4.lib.models;

import java.util.List;

/**
 * A product's settings as the server returns them, with its calling number (null when it has
 * none) and its subtype.
 */
public class ProductSettings {
    private String calling_did;
    private List<ProductSetting> settings;
    private ProductSubtype subtype;

    public String getCalling_did() {
        return calling_did;
    }

    public List<ProductSetting> getSettings() {
        return settings;
    }

    public ProductSubtype getSubtype() {
        return subtype;
    }
}
