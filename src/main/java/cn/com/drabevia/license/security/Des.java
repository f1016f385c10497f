/*
 * Static helpers that run one DES or triple-DES encryption or decryption over a whole byte array.
 * Each call builds a new Cipher from the caller's transformation string, turns the raw key bytes
 * into a SecretKey through a key spec and key factory, and finishes with doFinal; errors propagate
 * as Exception.
 */
package cn.com.drabevia.license.security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;

public class Des {

    public static byte[] encrypt3des(byte[] b, byte[] key, String ALGORITHM) throws Exception {
        Cipher c = Cipher.getInstance(ALGORITHM);
        // DESedeKeySpec needs at least 24 key bytes and uses only the first 24.
        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DesEde");
        SecretKey deskey = keyFactory.generateSecret(dks);
        c.init(Cipher.ENCRYPT_MODE, deskey);
        return c.doFinal(b);
    }

    public static byte[] encryptdes(byte[] b, byte[] key, String ALGORITHM) throws Exception {
        Cipher c = Cipher.getInstance(ALGORITHM);
        // DESKeySpec needs at least 8 key bytes and uses only the first 8.
        DESKeySpec dks = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("Des");
        SecretKey deskey = keyFactory.generateSecret(dks);
        c.init(Cipher.ENCRYPT_MODE, deskey);
        return c.doFinal(b);
    }

    /**
     * Mirror of encrypt3des; the key and transformation must match those used to encrypt.
     */
    public static byte[] decrypt3des(byte[] b, byte[] key, String ALGORITHM) throws Exception {
        Cipher c = Cipher.getInstance(ALGORITHM);
        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DesEde");
        SecretKey deskey = keyFactory.generateSecret(dks);
        c.init(Cipher.DECRYPT_MODE, deskey);
        return c.doFinal(b);
    }

    public static byte[] decryptdes(byte[] b, byte[] key, String ALGORITHM) throws Exception {
        Cipher c = Cipher.getInstance(ALGORITHM);
        DESKeySpec dks = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("Des");
        SecretKey deskey = keyFactory.generateSecret(dks);
        c.init(Cipher.DECRYPT_MODE, deskey);
        return c.doFinal(b);
    }
}
