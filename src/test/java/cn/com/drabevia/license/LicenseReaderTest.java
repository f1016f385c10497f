/*
 * Tests LicenseReader.getLicenseModel from end to end. Each test builds license XML, encrypts it
 * with Des, adds the header that DecryptionUtil expects, writes the result to a temporary file and
 * reads it back by product ID. A refusal counts only when LicenseException carries the exact
 * expected message.
 */
package cn.com.drabevia.license;

import cn.com.drabevia.license.exception.LicenseException;
import cn.com.drabevia.license.model.LicenseModel;
import cn.com.drabevia.license.security.Des;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseReaderTest {

    /**
     * Uses the same yyyyMMdd form as the expiration dates in the XML, so a product can be made to
     * expire exactly today.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every value here comes from id: id "2" gives ProductLineID PL2, product name 产品2, version V2
     * and a users value of 200, while nodes is always 8.
     */
    private static String product(String id, String expirationDate) {
        return "<Product><ProductLineName>安全产品线</ProductLineName><ProductLineID>PL" + id + "</ProductLineID>"
                + "<ProductName>产品" + id + "</ProductName><ProductID>" + id + "</ProductID>"
                + "<IssuingDate>20200101</IssuingDate><ExpirationDate>" + expirationDate + "</ExpirationDate>"
                + "<Version><Value>V" + id + "</Value></Version><CopyrightNotice>版权所有 " + id + "</CopyrightNotice>"
                + "<Fields><Field><Key>users</Key><Desp>用户数</Desp><Value>" + id + "00</Value></Field>"
                + "<Field><Key>nodes</Key><Desp>节点数</Desp><Value>8</Value></Field></Fields></Product>";
    }

    /**
     * Wraps the products in a License that has fixed BaseInfo, DES-encrypts the UTF-8 bytes with
     * the key DecryptionUtil uses and puts the header in front, the exact reverse of decrypt.
     */
    private static String encrypted(String products) throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><License><BaseInfo><Customer>某某公司</Customer>"
                + "<LicenseType>正式</LicenseType><SerialID>SN-001</SerialID></BaseInfo><Products>" + products
                + "</Products></License>";
        byte[] b = Des.encryptdes(xml.getBytes("UTF-8"), "LICENSE_KEY_PLACEHOLDER".getBytes("UTF-8"), "DES");
        return LicenseConstants.HEADER_LIC + Base64.getEncoder().encodeToString(b);
    }

    private String writeLicense(String products) throws Exception {
        return writeText(encrypted(products));
    }

    private String writeText(String text) throws Exception {
        File f = folder.newFile();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f.getPath();
    }

    /**
     * fail throws AssertionError, which this catch does not handle, so a read that succeeds fails
     * the test instead of passing silently.
     */
    private static void assertRefused(String licPath, String productID, String message) {
        try {
            LicenseReader.getLicenseModel(licPath, productID);
            fail("expected: " + message);
        } catch (LicenseException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void readsTheRequestedProduct() throws Exception {
        // Both products share a line name, so returning product "2" shows the match is made on
        // ProductID and not on position.
        LicenseModel m = LicenseReader.getLicenseModel(writeLicense(product("1", "20991231") + product("2", "20991230")), "2");
        assertEquals("某某公司", m.getCustomer());
        assertEquals("正式", m.getLicenseType());
        assertEquals("SN-001", m.getSerialID());
        assertEquals("安全产品线", m.getProductLineName());
        assertEquals("PL2", m.getProductLineID());
        assertEquals("产品2", m.getProductName());
        assertEquals("2", m.getProductID());
        assertEquals("20200101", m.getIssuingDate());
        assertEquals("20991230", m.getExpirationDate());
        assertEquals("V2", m.getVersion());
        assertEquals("版权所有 2", m.getCopyrightNotice());
        assertEquals("200", m.getValue("users"));
        assertEquals("节点数", m.getDesp("nodes"));
        // An unknown field key yields an empty string, not null, for both value and description.
        assertEquals("", m.getValue("unknown"));
        assertEquals("", m.getDesp("unknown"));
    }

    @Test
    public void checksTheExpirationDate() throws Exception {
        String lic = writeLicense(product("1", "20000101") + product("2", TODAY));
        assertRefused(lic, "1", "许可证书已经过期！");
        // The overload that takes false skips the date check, so the expired product can still be
        // read.
        assertEquals("20000101", LicenseReader.getLicenseModel(lic, "1", false).getExpirationDate());
        // A product that expires today is still accepted, so the last day counts as valid here.
        assertEquals(TODAY, LicenseReader.getLicenseModel(lic, "2").getExpirationDate());
    }

    @Test
    public void refusesAnUnknownProductOrMissingFile() throws Exception {
        assertRefused(writeLicense(product("1", "20991231")), "9", "找不到产品ID为 9 的License！");
        // A path that does not exist is refused with its own message, not an I/O exception.
        assertRefused(new File(folder.getRoot(), "none.lic").getPath(), "1", "License文件不存在！");
    }

    @Test
    public void refusesAnAlteredFile() throws Exception {
        String body = encrypted(product("1", "20991231")).substring(LicenseConstants.HEADER_LIC.length());
        // A body with no header is reported with the altered-file message.
        assertRefused(writeText(body), "1", "License文件已经被非法修改！");
        // Swapping the first character for another Base64 letter keeps the text decodable while
        // changing the encrypted bytes.
        char c = body.charAt(0) == 'A' ? 'B' : 'A';
        assertRefused(writeText(LicenseConstants.HEADER_LIC + c + body.substring(1)), "1", "License文件已经被非法修改！");
    }

}
