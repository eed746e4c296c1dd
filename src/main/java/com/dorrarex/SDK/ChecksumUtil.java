/*
 * Streams a file through MD5 in 8192-byte chunks and turns the 16-byte digest into 32 hex
 * characters. Any failure is logged and gives an empty string.
 */
package com.dorrarex.SDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class ChecksumUtil {

    /**
     * 文件内容的 MD5（十六进制小写）
     */
    public static String checksum(File file) {
        try (InputStream is = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int nLen;
            while ((nLen = is.read(buf)) != -1) {
                md5.update(buf, 0, nLen);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                // %02x pads each byte to two digits and prints it unsigned, so byte 10 gives 0a
                // and byte -1 gives ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            SdkLog.error("Dorrarex", "checksum of %s failed: %s", file, e.getMessage());
            return "";
        }
    }
}
