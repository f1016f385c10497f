/*
 * Reads a license file's text and hands back the decrypted XML bytes.
 */
package cn.com.drabevia.license.security;

import cn.com.drabevia.license.LicenseConstants;

import java.util.Base64;

public class DecryptionUtil {

    /**
     * 解密license文件的内容：校验并去掉文件头，Base64解码后用DES解密
     *
     * @param str license文件的内容
     * @return 解密后的license XML
     * @throws Exception 文件头不对或解密失败
     */
    public static byte[] decrypt(String str) throws Exception {
        // A null argument throws NullPointerException here, before the header is checked.
        if (!str.startsWith(LicenseConstants.HEADER_LIC)) {
            throw new Exception("License文件头不正确！");
        }
        // Characters outside the Base64 alphabet make the decoder throw IllegalArgumentException,
        // which reaches the caller unchanged.
        byte[] b = Base64.getDecoder().decode(str.substring(LicenseConstants.HEADER_LIC.length()));
        // LicenseReaderTest encrypts with these same key bytes, so both must change together.
        byte[] key = "LICENSE_KEY_PLACEHOLDER".getBytes("UTF-8");
        return Des.decryptdes(b, key, "DES");
    }
}
