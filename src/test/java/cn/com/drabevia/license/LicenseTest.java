/*
 * Tests the License and LicenseGen pair. Beans are sealed with a certificate from
 * LicenseGen.generateLicense and saved as newline-separated records in GBK. License must then
 * find, validate and expiry-check them.
 */
package cn.com.drabevia.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The certificate is set last, so it covers every field set before it; changing any of those
     * fields afterwards must break validation.
     */
    private static LicenseBean bean(String customerName, String timeOut) throws Exception {
        LicenseBean lb = new LicenseBean();
        lb.setLicenseVersion("V1.0");
        lb.setVersionType("正式版");
        lb.setSerialNo("SN-001");
        lb.setProductName("安全网关");
        lb.setSubProductName("审计");
        lb.setCustomerName(customerName);
        lb.setCustomerCount(50);
        lb.setIssuanceDate("20200101");
        lb.setTimeOut(timeOut);
        lb.setCertificate(LicenseGen.generateLicense(lb));
        return lb;
    }

    /**
     * Ten lines, one per field, with the certificate last; loaded beans are compared through this
     * same string.
     */
    private static String record(LicenseBean lb) {
        return lb.getLicenseVersion() + "\n" + lb.getVersionType() + "\n" + lb.getSerialNo() + "\n"
                + lb.getProductName() + "\n" + lb.getSubProductName() + "\n" + lb.getCustomerName() + "\n"
                + lb.getCustomerCount() + "\n" + lb.getIssuanceDate() + "\n" + lb.getTimeOut() + "\n"
                + lb.getCertificate() + "\n";
    }

    /**
     * Written in GBK, so the loader has to decode that charset for the Chinese names to match.
     */
    private String writeGbk(String text) throws Exception {
        File f = folder.newFile();
        Files.write(f.toPath(), text.getBytes("GBK"));
        return f.getPath();
    }

    @Test
    public void loadsTheMatchingRecord() throws Exception {
        LicenseBean other = bean("Acme", "never");
        other.setSubProductName("报表");
        LicenseBean lb = bean("北京某某科技有限公司", "20991231");
        // The first record differs only in its sub-product, so finding the second one proves that
        // both product and sub-product are compared; a blank line separates the records.
        String file = writeGbk(record(other) + "\n" + record(lb));

        LicenseBean loaded = License.loadLicense(file, "安全网关", "审计");
        assertEquals(record(lb), record(loaded));
        assertTrue(License.validateLicense(loaded));
        // An unmatched sub-product and a missing file both yield null rather than an exception.
        assertNull(License.loadLicense(file, "安全网关", "监控"));
        assertNull(License.loadLicense(new File(folder.getRoot(), "none.ini").getPath(), "安全网关", "审计"));
    }

    @Test
    public void refusesAnAlteredOrMissingLicense() throws Exception {
        LicenseBean lb = bean("Acme", "20991231");
        // Raising the customer count from 50 to 500 after sealing must invalidate the certificate.
        lb.setCustomerCount(500);
        assertFalse(License.validateLicense(lb));
        assertFalse(License.validateLicense(null));
        try {
            LicenseGen.generateLicense(null);
            throw new AssertionError("generateLicense(null) must throw");
        } catch (Exception e) {
            assertEquals("参数lb为null！", e.getMessage());
        }
    }

    @Test
    public void countsTheLastDayAsExpired() throws Exception {
        assertFalse(License.isExpired(bean("Acme", "never")));
        assertTrue(License.isExpired(bean("Acme", "20000101")));
        assertFalse(License.isExpired(bean("Acme", "20991231")));
        // "never" means no expiry, and a date equal to today already counts as expired, the
        // opposite of LicenseReader.
        assertTrue(License.isExpired(bean("Acme", new SimpleDateFormat("yyyyMMdd").format(new Date()))));
    }

    @Test
    public void mainPrintsTheCertificate() throws Exception {
        LicenseBean lb = bean("北京某某科技有限公司", "20991231");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            // The first nine record lines are every field except the certificate, given as main's
            // arguments.
            LicenseGen.main(Arrays.copyOf(record(lb).split("\n"), 9));
        } finally {
            System.setOut(stdout);
        }
        String printed = new String(out.toByteArray(), "UTF-8").trim();
        // The certificate is whatever follows the last 证书= in the printed output.
        lb.setCertificate(printed.substring(printed.lastIndexOf("证书=") + "证书=".length()));
        assertTrue(License.validateLicense(lb));
    }
}
