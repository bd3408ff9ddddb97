/*
 * Holds one stock record as eight String fields with plain accessors; nothing is parsed, summed or
 * checked, so null and non-numeric text are kept as set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbResponseFundRepertoryBodyListItem {

    private String useableStock;// 可用库存
    private String storageCost;//成本
    private String bufferStock;//备货库存
    /**
     * Unlike the other fields this one starts with a capital letter; the setter's parameter
     * loopResult differs from it in case, so the assignment needs no this prefix, and JavaBeans
     * naming still exposes the property as loopResult through getLoopResult and setLoopResult.
     */
    private String LoopResult;
    private String congealStock;// 冻结库存
    private String transferCongealStock; // 转库冻结
    private String productCode;// 商品代码
    /**
     * totalStock is stored on its own; nothing here checks it against the usable, frozen or buffer
     * amounts.
     */
    private String totalStock; // 总库存

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getLoopResult() {
        return LoopResult;
    }

    public void setLoopResult(String loopResult) {
        LoopResult = loopResult;
    }

    public String getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

    public String getUseableStock() {
        return useableStock;
    }

    public void setUseableStock(String useableStock) {
        this.useableStock = useableStock;
    }

    public String getCongealStock() {
        return congealStock;
    }

    public void setCongealStock(String congealStock) {
        this.congealStock = congealStock;
    }

    public String getBufferStock() {
        return bufferStock;
    }

    public void setBufferStock(String bufferStock) {
        this.bufferStock = bufferStock;
    }

    public String getStorageCost() {
        return storageCost;
    }

    public void setStorageCost(String storageCost) {
        this.storageCost = storageCost;
    }

    public String getTransferCongealStock() {
        return transferCongealStock;
    }

    public void setTransferCongealStock(String transferCongealStock) {
        this.transferCongealStock = transferCongealStock;
    }
}
