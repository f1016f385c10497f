/*
 * Holds one key, description and value as plain mutable strings; every getter returns what its
 * setter last stored, or null if that setter was never called.
 */
package cn.com.drabevia.license.model;

public class FieldModel {

    /**
     * 键
     */
    private String key;

    /**
     * 描述
     */
    private String desp;

    /**
     * 值
     */
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
