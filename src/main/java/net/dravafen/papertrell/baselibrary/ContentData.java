/*
 * Holds one parsed content entry as public mutable fields, and its three constructors fill
 * different subsets. The two-argument one sets only the caption and the group flag. The
 * three-argument one sets caption, url and order. The full one chains into the three-argument one
 * and then sets the rest, keeping the track and property lists it is given.
 */
package net.dravafen.papertrell.baselibrary;

import java.util.List;

/**
 * One entry parsed by MediaContentHandler: a group, a page or an item. A group's or page's name is
 * kept as its caption.
 */
public class ContentData {
    public String caption, url, height, width, thumbnail, downloadurl, subcaption, duration, UID, checksum;
    public int order;
    public boolean isGroup;
    public List<SubTitleTracks> subTitleTracks;
    public List<MediaProperty> mediaProperties;

    public ContentData(String caption, boolean isGroup) {
        this.caption = caption;
        this.isGroup = isGroup;
    }

    public ContentData(String name, String url, int order) {
        this.caption = name;
        this.url = url;
        this.order = order;
    }

    public ContentData(String caption, String url, String height, String width, String thumbnail,
                       String downloadurl, String subcaption, int order, String duration, String UID,
                       String checksum, List<SubTitleTracks> subTitleTracks, List<MediaProperty> mediaProperties) {
        // Chaining keeps caption, url and order assigned in one place. Fields that a constructor
        // skips stay null, zero or false.
        this(caption, url, order);
        this.height = height;
        this.width = width;
        this.thumbnail = thumbnail;
        this.downloadurl = downloadurl;
        this.subcaption = subcaption;
        this.duration = duration;
        this.UID = UID;
        this.checksum = checksum;
        this.subTitleTracks = subTitleTracks;
        this.mediaProperties = mediaProperties;
    }
}
