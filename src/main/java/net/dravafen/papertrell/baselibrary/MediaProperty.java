package net.dravafen.papertrell.baselibrary;

/**
 * A property element of an item, as MediaContentHandler reads it.
 */
public class MediaProperty {
    public String name, type, value;

    public MediaProperty(String name, String type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }
}
