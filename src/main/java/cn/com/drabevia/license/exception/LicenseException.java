/*
 * Checked exception whose message tells callers why reading a license failed.
 */
package cn.com.drabevia.license.exception;

public class LicenseException extends Exception {
    private static final long serialVersionUID = 1L;

    public LicenseException(String s) {
        super(s);
    }
}
