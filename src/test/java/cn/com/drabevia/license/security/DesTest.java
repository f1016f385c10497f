/*
 * Round-trips Chinese text through Des.encrypt3des and decrypt3des with a DESede key and checks
 * that every byte comes back unchanged.
 */
package cn.com.drabevia.license.security;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class DesTest {

    @Test
    public void tripleDesRoundTrip() throws Exception {
        byte[] key = "LICENSE_KEY_PLACEHOLDERLICENSE_KEY_PLACEHOLDER".getBytes("UTF-8");
        byte[] plain = "许可证书".getBytes("UTF-8");
        byte[] encrypted = Des.encrypt3des(plain, key, "DESede");
        assertArrayEquals(plain, Des.decrypt3des(encrypted, key, "DESede"));
    }
}
