/*
 * Loads a license file, decrypts it and pulls one product's license out of the resulting XML.
 * getLicenseModel reads the file as text, passes it to DecryptionUtil.decrypt, then walks the
 * returned bytes with a StAX cursor. getLicenseModelByID collects the customer-level elements and,
 * on reaching Products, hands over to the product search, which uses helpers for each Product, its
 * Version and its Field elements. All helpers share one XMLStreamReader, each starting at the
 * reader's current event and stopping on an end tag. Expiry is checked last, and every failure
 * becomes a LicenseException whose message depends on the exception type.
 */
package cn.com.drabevia.license;

import cn.com.drabevia.license.exception.LicenseException;
import cn.com.drabevia.license.model.FieldModel;
import cn.com.drabevia.license.model.LicenseModel;
import cn.com.drabevia.license.model.ProductModel;
import cn.com.drabevia.license.security.DecryptionUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class LicenseReader implements LicenseConstants {

    /**
     * 根据license路径和产品ID获取对应的产品信息，license过期或非法或传入的产品ID找不到对应的产品信息均抛出异常
     *
     * @param licPath   license路径
     * @param productID 产品ID
     * @return 返回对应的产品L模型信息
     * @throws LicenseException 在以下三种情况抛出该异常
     *                          1.license过期
     *                          2.license非法
     *                          3.传入的产品ID在产品映射表中找不到对应的产品信息
     */
    public static LicenseModel getLicenseModel(String licPath, String productID) throws LicenseException {
        return getLicenseModel(licPath, productID, true);
    }

    /**
     * 根据license路径和产品ID获取对应的产品信息，license非法或传入的产品ID找不到对应的产品信息均抛出异常
     *
     * @param licPath         license路径
     * @param productID       产品ID
     * @param isVerifyExpDate 是否校验过期与否，true需要校验license的过期时间，false不需要校验license的过期时间
     * @return 返回对应的产品模型信息
     * @throws LicenseException 在以下两种情况抛出该异常
     *                          1.license非法
     *                          2.传入的产品ID在产品映射表中找不到对应的产品信息
     */
    public static LicenseModel getLicenseModel(String licPath, String productID, boolean isVerifyExpDate) throws LicenseException {
        try {
            //获取license文件的内容
            String str = getFileContents(licPath);
            //解密
            byte[] b = DecryptionUtil.decrypt(str);
            //按产品ID获取License模型
            LicenseModel licenseModel = getLicenseModelByID(b, productID);
            // A null model means there is no Products element or no Product whose ProductID equals
            // productID; a null productID throws NullPointerException during matching, which the
            // generic catch below reports as illegal modification.
            if (licenseModel == null) {
                throw new LicenseException("找不到产品ID为 " + productID + " 的License！");
            }
            if (isVerifyExpDate) {
                // The date comes from the matched product; a missing, empty or unparseable date
                // counts as expired.
                if (!verifyExpirationDate(licenseModel.getExpirationDate())) {
                    throw new LicenseException("许可证书已经过期！");
                }
            }
            return licenseModel;
        } catch (IOException e) {//文件不存在
            throw new LicenseException("License文件不存在！");
        } catch (LicenseException e) {
            throw e;
        } catch (Exception e) {
            throw new LicenseException("License文件已经被非法修改！");
        }
    }

    /**
     * Returns true while the license is still valid, counting the expiration day itself as valid.
     */
    private static boolean verifyExpirationDate(String str) {
        if (str == null || str.equals("")) {
            return false;
        }
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        try {
            Date nowTime = new Date();// 得到当前日期
            // Parsing yyyyMMdd yields midnight at the start of that day in the default time zone.
            Date endTime = df.parse(str);
            if (endTime.before(nowTime)) {
                // On the expiration day that midnight is already before now, so comparing the
                // formatted strings keeps the whole day valid; on any later day the strings differ
                // and the result is false.
                if (str.equals(df.format(nowTime))) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Returns the license with its matching product, or null when Products is absent or holds no
     * match. Customer, LicenseType and SerialID are only picked up if they come before Products,
     * because the method returns as soon as Products is handled; a repeated tag overwrites the
     * earlier value.
     */
    private static LicenseModel getLicenseModelByID(byte[] b, String productID) throws XMLStreamException {
        LicenseModel licenseModel = new LicenseModel();
        //cursorParse
        XMLInputFactory factory = XMLInputFactory.newInstance();
        //禁止解析外部实体
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        XMLStreamReader reader = factory.createXMLStreamReader(new ByteArrayInputStream(b));
        try {
            // The cursor starts on START_DOCUMENT; each iteration handles the current event before
            // advancing, so a helper still sees the START_ELEMENT that triggered it.
            int event = reader.getEventType();
            while (reader.hasNext()) {
                switch (event) {
                    case XMLStreamConstants.START_ELEMENT:
                        String name = reader.getName().getLocalPart();
                        if (name.equals(Customer)) {
                            // getElementText leaves the cursor on the matching END_ELEMENT, so the
                            // next call to next() moves past this element.
                            licenseModel.setCustomer(reader.getElementText());
                        } else if (name.equals(LicenseType)) {
                            licenseModel.setLicenseType(reader.getElementText());
                        } else if (name.equals(SerialID)) {
                            licenseModel.setSerialID(reader.getElementText());
                        } else if (name.equals(Products)) {
                            ProductModel productModel = getProductModel(reader, productID);
                            if (productModel == null) {
                                return null;
                            }
                            licenseModel.setProductModel(productModel);
                            return licenseModel;
                        }
                        break;
                }
                event = reader.next();
            }
        } finally {
            // Closing in finally releases the reader on the early returns and on exceptions alike.
            reader.close();
        }
        return null;
    }

    /**
     * Reads each Product in turn until one has the requested ProductID. The scan does not stop at
     * the Products end tag, so Product elements later in the document are also considered; null
     * means the document ended without a match or inside an unclosed Product.
     */
    private static ProductModel getProductModel(XMLStreamReader reader, String productID) throws XMLStreamException {
        String name;
        int event = reader.getEventType();
        while (reader.hasNext()) {
            switch (event) {
                case XMLStreamConstants.START_ELEMENT:
                    name = reader.getName().getLocalPart();
                    if (name.equals(Product)) {
                        ProductModel productModel = getProductModel(reader);
                        if (productModel == null) {
                            return null;
                        }
                        if (productID.equals(productModel.getProductID())) {
                            return productModel;
                        }
                    }
                    break;
            }
            event = reader.next();
        }
        return null;
    }

    /**
     * Fills a ProductModel from the children of the Product whose start tag is the current event,
     * returning at its end tag, or null if the document ends first. Repeated simple elements keep
     * the last value, while each Field is appended.
     */
    private static ProductModel getProductModel(XMLStreamReader reader) throws XMLStreamException {
        ProductModel productModel = new ProductModel();
        int event = reader.getEventType();
        while (reader.hasNext()) {
            String name;
            switch (event) {
                case XMLStreamConstants.START_ELEMENT:
                    name = reader.getName().getLocalPart();
                    if (name.equals(ProductLineName)) {
                        productModel.setProductLineName(reader.getElementText());
                    } else if (name.equals(ProductLineID)) {
                        productModel.setProductLineID(reader.getElementText());
                    } else if (name.equals(ProductName)) {
                        productModel.setProductName(reader.getElementText());
                    } else if (name.equals(ProductID)) {
                        productModel.setProductID(reader.getElementText());
                    } else if (name.equals(IssuingDate)) {
                        productModel.setIssuingDate(reader.getElementText());
                    } else if (name.equals(ExpirationDate)) {
                        productModel.setExpirationDate(reader.getElementText());
                    } else if (name.equals(Version)) {
                        // Version has a nested Value, which its own helper reads so that it is not
                        // confused with the Value inside a Field.
                        productModel.setVersion(getVersion(reader));
                    } else if (name.equals(CopyrightNotice)) {
                        productModel.setCopyrightNotice(reader.getElementText());
                    } else if (name.equals(Field)) {
                        productModel.addFieldModel(getFieldModel(reader));
                    }
                    break;
                // Only the Product end tag ends the loop; end tags of children read with
                // getElementText or by the helpers are already consumed.
                case XMLStreamConstants.END_ELEMENT:
                    name = reader.getName().getLocalPart();
                    if (name.equals(Product)) {
                        return productModel;
                    }
                    break;
            }
            event = reader.next();
        }
        return null;
    }

    /**
     * Returns the text of the last Value child before the Version end tag, or an empty string when
     * there is none.
     */
    private static String getVersion(XMLStreamReader reader) throws XMLStreamException {
        String version = "";
        int event = reader.getEventType();
        while (reader.hasNext()) {
            String name;
            switch (event) {
                case XMLStreamConstants.START_ELEMENT:
                    name = reader.getName().getLocalPart();
                    if (name.equals(Value)) {
                        version = reader.getElementText();
                    }
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    name = reader.getName().getLocalPart();
                    if (name.equals(Version)) {
                        return version;
                    }
                    break;
            }
            event = reader.next();
        }
        return version;
    }

    /**
     * Reads Key, Desp and Value up to the Field end tag; unlike the product reader it returns the
     * partly filled model, not null, if the document ends first.
     */
    private static FieldModel getFieldModel(XMLStreamReader reader) throws XMLStreamException {
        FieldModel fieldModel = new FieldModel();
        int event = reader.getEventType();
        while (reader.hasNext()) {
            String name;
            switch (event) {
                case XMLStreamConstants.START_ELEMENT:
                    name = reader.getName().getLocalPart();
                    if (name.equals(Key)) {
                        fieldModel.setKey(reader.getElementText());
                    } else if (name.equals(Desp)) {
                        fieldModel.setDesp(reader.getElementText());
                    } else if (name.equals(Value)) {
                        fieldModel.setValue(reader.getElementText());
                    }
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    name = reader.getName().getLocalPart();
                    if (name.equals(Field)) {
                        return fieldModel;
                    }
                    break;
            }
            event = reader.next();
        }
        return fieldModel;
    }

    /**
     * Reads the file with the platform default charset and joins its lines with no separators, so
     * line breaks never reach the decryption step.
     */
    private static String getFileContents(String fileName) throws IOException {
        StringBuffer sbuffer = new StringBuffer();
        String line = null;
        //读文件
        FileInputStream fread = null;
        InputStreamReader isread = null;
        BufferedReader bread = null;
        try {
            fread = new FileInputStream(fileName);
            isread = new InputStreamReader(fread);
            bread = new BufferedReader(isread);

            while ((line = bread.readLine()) != null) {
                sbuffer.append(line);
            }
        } finally {
            // Each reader is closed separately; a close failure is printed and not rethrown, so
            // content already read is still returned.
            try {
                if (bread != null) {
                    bread.close();
                }
                if (isread != null) {
                    isread.close();
                }
                if (fread != null) {
                    fread.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sbuffer.toString();
    }

}
