/*
 * Request body that carries a list of settings to the server's settings update call.
 */
package us.pelvarex.lets4.lib.models;

import java.util.List;

public class UpdateProductSettingRequest {
    private List<ProductSetting> settings;

    public UpdateProductSettingRequest(List<ProductSetting> settings) {
        this.settings = settings;
    }
}
