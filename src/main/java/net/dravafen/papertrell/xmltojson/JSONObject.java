/*
 * Thin wrapper over the platform's org.json object that turns its JSON exception into this
 * package's checked one, so callers catch a single type.
 */
package net.dravafen.papertrell.xmltojson;

/**
 * A JSON object; the parsing is handed on to the platform's org.json.
 */
public class JSONObject {
    private final org.json.JSONObject json;

    public JSONObject(String source) throws JSONException {
        try {
            json = new org.json.JSONObject(source);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /**
     * Used to wrap the nested objects that get returns, without parsing them again.
     */
    private JSONObject(org.json.JSONObject json) {
        this.json = json;
    }

    public boolean has(String name) {
        return json.has(name);
    }

    /**
     * A nested object comes back as this class.
     */
    public Object get(String name) throws JSONException {
        try {
            Object value = json.get(name);
            // Arrays and primitive values pass through as org.json returns them; only objects are
            // wrapped again.
            return value instanceof org.json.JSONObject ? new JSONObject((org.json.JSONObject) value) : value;
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public int getInt(String name) throws JSONException {
        try {
            // org.json coerces a numeric string such as "13" to an int; a value that cannot be
            // read as a number throws.
            return json.getInt(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public String getString(String name) throws JSONException {
        try {
            return json.getString(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }
}
