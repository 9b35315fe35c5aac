package us.pelvarex.lets4.lib.models;

public class ProductSubtype {
    /**
     * 1 when the product may order numbers outside the United States.
     */
    private int has_international;

    public int getHas_international() {
        return has_international;
    }
}
