/*
 * Stream helpers for closing quietly, copying through a buffer and reading a whole stream as text;
 * toString is built on copy.
 */
package com.belbeza.lucid.mobile.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers.
 */
public class IOUtils {

    /**
     * Closes the given stream or result set, ignoring null and any exception.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Reads 8 KB chunks until the end of the stream and returns the number of bytes written,
     * closing neither stream. For example, a 20000-byte input takes reads of 8192, 8192 and 3616.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long count = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static String toString(InputStream in, String charsetName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        // The whole stream is held in memory before decoding. An unsupported charset name throws,
        // as an IOException.
        return out.toString(charsetName);
    }
}
