package net.dravafen.papertrell.baselibrary;

/**
 * A track element of an item, as MediaContentHandler reads it.
 */
public class SubTitleTracks {
    public String label, kind, srclang, src;

    public SubTitleTracks(String label, String kind, String srclang, String src) {
        this.label = label;
        this.kind = kind;
        this.srclang = srclang;
        this.src = src;
    }
}
