/*
 * Names a product code and a direction, both kept as strings and null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedRequestStopDetailBody {

    private String productCode;

    /**
     * This is held as text, so any value is stored without range checks.
     */
    private String direction;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
