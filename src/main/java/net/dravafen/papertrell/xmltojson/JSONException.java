/*
 * Checked exception that carries another exception's message and keeps that exception as its
 * cause.
 */
package net.dravafen.papertrell.xmltojson;

public class JSONException extends Exception {
    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
