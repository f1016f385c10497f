package cn.com.drabevia.license;

/**
 * Java对象形式表示的用户授权信息。
 */
public class LicenseBean {

    /**
     * Each field holds one trimmed line of a record, in the order loadLicense reads them, starting
     * here with the first line.
     */
    private String licenseVersion;      //版权版本
    private String versionType;         //版本类型
    private String serialNo;            //序列号
    private String productName;         //产品名称
    private String subProductName;      //子产品名称
    private String customerName;        //用户名称
    /**
     * This is read from its line by Integer.parseInt, so a line that is not a decimal number
     * throws out of loadLicense.
     */
    private int    customerCount;       //用户数
    private String issuanceDate;        //发证日期
    /**
     * This is either the literal never or a digit string that isExpired splits at positions 4 and
     * 6 into year, month and day.
     */
    private String timeOut;             //过期日期
    /**
     * The license is valid only if this equals, character for character, what
     * LicenseGen.generateLicense returns for this bean.
     */
    private String certificate;         //证书

    /**
     * 获取证书。
     * @return 证书文本。
     */
    public String getCertificate() {
        return certificate;
    }

    /**
     * 设置证书。
     * @param certificate 证书文本。
     */
    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    /**
     * 获取用户数。
     * @return 用户数。
     */
    public int getCustomerCount() {
        return customerCount;
    }

    /**
     * 设置用户数。
     * @param customerCount 用户数。
     */
    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }

    /**
     * 获取用户名称。
     * @return 用户名称。
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * 设置用户名称。
     * @param customerName 用户名称。
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * 获取版权版本。
     * @return 版权版本。
     */
    public String getLicenseVersion() {
        return licenseVersion;
    }

    /**
     * 设置版权版本号。
     * @param licenseVersion 版权版本号。
     */
    public void setLicenseVersion(String licenseVersion) {
        this.licenseVersion = licenseVersion;
    }

    /**
     * 获取产品名称。
     * @return 产品名称。
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 设置产品名称。
     * @param productName 产品名称。
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 获取序列号。
     * @return 序列号。
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * 设置序列号。
     * @param serialNo 序列号。
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * 获取子产品名称。
     * @return 子产品名称。
     */
    public String getSubProductName() {
        return subProductName;
    }

    /**
     * 设置子产品名称。
     * @param subProductName 子产品名称。
     */
    public void setSubProductName(String subProductName) {
        this.subProductName = subProductName;
    }

    /**
     * 获取发证日期。
     * @return 发证日期。
     */
    public String getIssuanceDate() {
        return issuanceDate;
    }

    /**
     * 设置发证日期。
     * @param issuanceDate 发证日期。
     */
    public void setIssuanceDate(String issuanceDate) {
        this.issuanceDate = issuanceDate;
    }

    /**
     * 获取过期日期。
     * @return 过期日期。
     */
    public String getTimeOut() {
        return timeOut;
    }

    /**
     * 设置过期日期。
     * @param timeOut 过期日期。
     */
    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * 获取授权类型。
     * @return 授权类型。
     */
    public String getVersionType() {
        return versionType;
    }

    /**
     * 设置授权类型。
     * @param versionType 授权类型。
     */
    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    /**
     * This prints one label=value pair per line with no newline after the last. Unset strings
     * print as null and an unset count prints as 0.
     */
    public String toString(){
        return new StringBuffer("版权版本=").append(licenseVersion).append("\n")
        .append("授权类型=").append(versionType).append("\n")
        .append("序列号=").append(serialNo).append("\n")
        .append("产品名称=").append(productName).append("\n")
        .append("子产品名称=").append(subProductName).append("\n")
        .append("用户名称=").append(customerName).append("\n")
        .append("用户数=").append(customerCount).append("\n")
        .append("发证日期=").append(issuanceDate).append("\n")
        .append("过期日期=").append(timeOut).append("\n")
        .append("证书=").append(certificate)
        .toString();
    }
}
