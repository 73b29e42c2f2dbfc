/*
 * Holds okhttp3 MediaType constants, parsed once when the class loads; Request.Builder falls back
 * to FORM_URLENCODED for empty bodies. Most text and XML types here declare ISO-8859-1, while
 * FORM_URLENCODED and JSON declare UTF-8. A String body created with one of these types is encoded
 * in that charset.
 */
package com.vc.android.http.util;

import okhttp3.MediaType;

public class MediaTypes {
    public static final MediaType ATOM_XML = MediaType.parse("application/atom+xml; charset=ISO-8859-1");

    public static final MediaType FORM_URLENCODED = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"); // param=value&param2=value2...

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * No charset is declared, so bytes are sent as they are given.
     */
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream"); // binary

    public static final MediaType SVG = MediaType.parse("application/svg+xml; charset=ISO-8859-1");

    public static final MediaType XHTML = MediaType.parse("application/xhtml+xml; charset=ISO-8859-1");

    public static final MediaType XML = MediaType.parse("application/xml; charset=ISO-8859-1");

    public static final MediaType MULTIPART_FORM_DATA = MediaType.parse("multipart/form-data; charset=ISO-8859-1");

    public static final MediaType HTML = MediaType.parse("text/html; charset=ISO-8859-1");

    public static final MediaType PLAIN_TEXT = MediaType.parse("text/plain; charset=ISO-8859-1");

    public static final MediaType TEXT_XML = MediaType.parse("text/xml; charset=ISO-8859-1");

    /**
     * Wildcard type matching any media type.
     */
    public static final MediaType ANY = MediaType.parse("*/*");

    public static final MediaType PNG = MediaType.parse("image/PNG");

    public static final MediaType JPG = MediaType.parse("image/jpg");
}
