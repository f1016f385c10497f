/*
 * Computes the certificate string for a license record and provides a command-line tool that
 * prints a complete record. generateLicense joins eight fields, hashes their GBK bytes followed by
 * a fixed key with SHA-256, and Base64-encodes the digest; License.validateLicense recomputes it
 * to compare with a stored certificate.
 */
package cn.com.drabevia.license;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * 用户授权产生器
 */
public class LicenseGen {

    /**
     * Buffer and key are fed as one SHA-256 input, buffer first; null is returned only when the
     * platform lacks SHA-256.
     */
    private static byte[] getKeyedDigestSHA_256(byte[] buffer, byte[] key) {
      try {
        MessageDigest sha_256 = MessageDigest.getInstance("SHA-256");
        sha_256.update(buffer);
        return sha_256.digest(key);
      } catch (NoSuchAlgorithmException e) {
        System.err.println(e);
      }
      return null;
    }

    public static String generateLicense(LicenseBean lb) throws Exception {
    	if(lb == null ){
    		throw new Exception("参数lb为null！");
    	}

        // licenseVersion and certificate are not included, so changing either leaves the digest
        // unchanged; field order matters, a null field is appended as "null", and the user count
        // as decimal text.
        String message=new StringBuffer().append(lb.getSerialNo())    //序列号
                                         .append(lb.getVersionType())   //版本类型
                                         .append(lb.getProductName())
                                         .append(lb.getSubProductName())
                                         .append(lb.getCustomerName())
                                         .append(lb.getCustomerCount())
                                         .append(lb.getIssuanceDate())
                                         .append(lb.getTimeOut())
                                         .toString();


        byte[] key = "LICENSE_KEY_PLACEHOLDER".getBytes("UTF-8");
        byte[] buffer = message.getBytes("GBK");
        byte[] res = getKeyedDigestSHA_256(buffer, key);
        // A 32-byte digest always encodes to 44 Base64 characters.
        String s=Base64.getEncoder().encodeToString(res);
        return s;
    }

    public static void main(String[] args) throws Exception {
        // Exactly nine arguments are needed, in the order shown by the usage line.
        if (args.length != 9) {
            System.out.println("用法: LicenseGen <版权版本> <授权类型> <序列号> <产品名称> <子产品名称> <用户名称> <用户数> <发证日期> <过期日期>");
            return;
        }
        LicenseBean lb = new LicenseBean();
        lb.setLicenseVersion(args[0]);
        lb.setVersionType(args[1]);
        lb.setSerialNo(args[2]);
        lb.setProductName(args[3]);
        lb.setSubProductName(args[4]);
        lb.setCustomerName(args[5]);
        // A non-numeric user count throws NumberFormatException out of main.
        lb.setCustomerCount(Integer.parseInt(args[6]));
        lb.setIssuanceDate(args[7]);
        lb.setTimeOut(args[8]);
        lb.setCertificate(generateLicense(lb));
        System.out.println(lb);
    }
}
