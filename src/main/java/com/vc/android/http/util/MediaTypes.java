package com.vc.android.http.util;

import b.t;

/**
 * Shared media type constants. Many text types declare ISO-8859-1, not UTF-8, so choose JSON or
 * FORM_URLENCODED for UTF-8 payloads.
 */
public class MediaTypes {
    public static final t ATOM_XML = t.a("application/atom+xml; charset=ISO-8859-1");

    public static final t FORM_URLENCODED = t.a("application/x-www-form-urlencoded;charset=utf-8"); // param=value&param2=value2...

    public static final t JSON = t.a("application/json; charset=utf-8");

    public static final t OCTET_STREAM = t.a("application/octet-stream"); // binary

    public static final t SVG = t.a("application/svg+xml; charset=ISO-8859-1");

    public static final t XHTML = t.a("application/xhtml+xml; charset=ISO-8859-1");

    public static final t XML = t.a("application/xml; charset=ISO-8859-1");

    public static final t MULTIPART_FORM_DATA = t.a("multipart/form-data; charset=ISO-8859-1");

    public static final t HTML = t.a("text/html; charset=ISO-8859-1");

    public static final t PLAIN_TEXT = t.a("text/plain; charset=ISO-8859-1");

    public static final t TEXT_XML = t.a("text/xml; charset=ISO-8859-1");

    public static final t ANY = t.a("*/*");

    public static final t PNG = t.a("image/PNG");

    public static final t JPG = t.a("image/jpg");
}
