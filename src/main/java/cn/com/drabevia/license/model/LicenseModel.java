/*
 * Holds one license as returned by LicenseReader: customer, license type and serial ID are stored
 * directly, while all product data is read through the single ProductModel. The product getters
 * and key lookups go straight to that ProductModel, so they throw NullPointerException if
 * setProductModel was never called.
 */
package cn.com.drabevia.license.model;

import java.util.List;

public class LicenseModel {

    /**
     * 客户
     */
    private String customer;

    /**
     * license类型
     */
    private String licenseType;

    /**
     * 序列ID
     */
    private String serialID;

    /**
     * 产品模型类
     */
    private ProductModel productModel;

    public String getCustomer() {
        return customer;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }

    public String getExpirationDate() {
        return this.productModel.getExpirationDate();
    }

    public String getProductLineName() {
        return this.productModel.getProductLineName();
    }

    public String getProductLineID() {
        return this.productModel.getProductLineID();
    }

    public String getProductName() {
        return this.productModel.getProductName();
    }

    public String getProductID() {
        return this.productModel.getProductID();
    }

    public String getIssuingDate() {
        return this.productModel.getIssuingDate();
    }

    public String getSerialID() {
        return this.serialID;
    }

    public String getVersion() {
        return this.productModel.getVersion();
    }

    public String getCopyrightNotice() {
        return this.productModel.getCopyrightNotice();
    }

    /**
     * Returns the value of the first field whose key equals the given key, or an empty string for
     * a null key or no match; a field with a null key never matches.
     */
    public String getValue(String key) {
        if (key != null) {
            List<FieldModel> fieldModels = this.productModel.getFieldModels();
            for (FieldModel each : fieldModels) {
                if (key.equals(each.getKey())) {
                    return each.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Same lookup as getValue but returns the description; an empty string also comes back when
     * nothing matches.
     */
    public String getDesp(String key) {
        if (key != null) {
            List<FieldModel> fieldModels = this.productModel.getFieldModels();
            for (FieldModel each : fieldModels) {
                if (key.equals(each.getKey())) {
                    return each.getDesp();
                }
            }
        }
        return "";
    }
}
