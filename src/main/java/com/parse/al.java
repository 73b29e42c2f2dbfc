/*
 * Holds content in memory as a byte array, built from raw bytes or from a string encoded as UTF-8.
 * The byte length and content type go to the superclass, and the bytes are given out as an input
 * stream or written to a caller's output stream.
 */
package com.parse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

class al extends com.parse.a.a_2 {
    final byte[] a;
    final InputStream b;

    public al(String content, String contentType) throws UnsupportedEncodingException {
        this(content.getBytes("UTF-8"), contentType);
    }

    public al(byte[] bytes, String contentType) {
        super(contentType, bytes.length);
        this.a = bytes;
        // The stream is created once, so repeated calls to a() return the same stream and share
        // its read position.
        b = new ByteArrayInputStream(bytes);
    }

    @Override
    public InputStream a() {
        return b;
    }

    @Override
    public void a(OutputStream stream) throws IOException {
        if (stream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        stream.write(a);
    }
}
