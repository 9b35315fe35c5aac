package us.pelvarex.lets4.lib.models;

/**
 * A number offered by a search. The rate center and region may be null; the ISO country is always
 * set.
 */
public class PhoneNumberResponse {
    private String phoneNumber;
    private String provider;
    private String rateCenter;
    private String region;
    private String isoCountry;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvider() {
        return provider;
    }

    public String getRateCenter() {
        return rateCenter;
    }

    public String getRegion() {
        return region;
    }

    public String getIsoCountry() {
        return isoCountry;
    }
}
