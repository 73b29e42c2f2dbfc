/*
 * Builds a cg value from an action and data string and passes it to the held ba.
 */
package com.parse;

class ai {

    ba a;

    public ai(ba client) {
        a = client;
    }

    public a.j<Void> a(String action, String data) {
        final cg command = cg.a(action, data);
        return a.a(command, null).k();
    }
}
