/*
 * Reads a whole character stream into one string and closes it.
 */
package com.zenrimex.android.sdk.ads.utils.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 流操作工具类
 */
public final class StreamUtils {

    /**
     * Lines are joined without their line breaks, so "a\nb" yields "ab"; on a read error the text
     * read so far is returned, and the stream is closed either way.
     */
    public static String readStream(InputStream is, String encoding) {
        StringBuffer buffer = new StringBuffer();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is, encoding));
            String line = br.readLine();
            while (line != null) {
                buffer.append(line);
                line = br.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String result = buffer.toString();
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
