/*
 * Carries one product's details as string fields plus an ordered list of FieldModel entries. Every
 * value, including the dates, is kept exactly as given: nothing here parses, trims or checks it.
 * Callers fill the scalar fields through the setters and append entries with addFieldModel; the
 * list is then read back through getFieldModels.
 */
package cn.com.drabevia.license.model;

import java.util.ArrayList;
import java.util.List;

public class ProductModel {

    /**
     * 产品线名称
     */
    private String productLineName;

    /**
     * 产品线ID
     */
    private String productLineID;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品ID
     */
    private String productID;

    /**
     * 发证日期
     */
    private String issuingDate;

    /**
     * 过期日期
     */
    private String expirationDate;

    /**
     * 版本
     */
    private String version;

    /**
     * 版权声明
     */
    private String copyrightNotice;

    /**
     * 字段模型列表
     */
    private List<FieldModel> fieldModels = new ArrayList<FieldModel>();

    public String getProductLineName() {
        return productLineName;
    }

    public void setProductLineName(String productLineName) {
        this.productLineName = productLineName;
    }

    public String getProductLineID() {
        return productLineID;
    }

    public void setProductLineID(String productLineID) {
        this.productLineID = productLineID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getIssuingDate() {
        return issuingDate;
    }

    public void setIssuingDate(String issuingDate) {
        this.issuingDate = issuingDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCopyrightNotice() {
        return copyrightNotice;
    }

    public void setCopyrightNotice(String copyrightNotice) {
        this.copyrightNotice = copyrightNotice;
    }

    /**
     * Appends at the end, keeping insertion order; nothing here rejects duplicate keys or a null
     * entry, so a key can appear more than once.
     */
    public void addFieldModel(FieldModel fieldModel) {
        this.fieldModels.add(fieldModel);
    }

    /**
     * Returns the live list rather than a copy, so adding to or removing from it changes this
     * model's fields directly.
     */
    public List<FieldModel> getFieldModels() {
        return fieldModels;
    }
}
