/*
 * Parses a media catalogue XML with SAX into a list of ContentData entries. startElement copies
 * the attributes of item, track and property elements into shared fields, and the matching
 * endElement turns them into objects. Tracks and properties go into lists that are created at each
 * item's start, and the item's own ContentData is added when the item closes. Page elements are
 * added as soon as they open, and group or folder elements either restart the list or add a group
 * entry. Call setIncludeFolder before parsing and read getContentData afterwards.
 */
package net.dravafen.papertrell.baselibrary;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MediaContentHandler extends DefaultHandler {
    ArrayList<ContentData> contentlist = new ArrayList<>();
    ArrayList<MenuItem> menuItemlist = new ArrayList<>();
    ArrayList<HashMap<String, String>> contentData;
    String foldername = "";
    String groupname = "";
    /**
     * When true, each group or folder start replaces contentlist, so only entries after the last
     * group or folder remain. When false, every group adds one entry built from its name, and all
     * items stay in a single flat list.
     */
    private Boolean includeFolder = true;


    MenuItem menuItem;
    /**
     * Scratch values shared between the start and end events of one element. SAX getValue returns
     * null for an absent attribute, so these "" defaults are replaced by null, not kept.
     */
    String caption = "", src = "", height = "", width = "", url = "", thumbnail = "", downloadurl = "",
            subcaption = "", UID = "", duration = "", label = "", name = "", value = "", type = "", kind = "", srclang = "";

    int order;
    ContentData content;
    SubTitleTracks subTitleTrack;
    List<SubTitleTracks> subTitleTracksList = new ArrayList<>();
    List<SubTitleTracks> subTitleTracks;
    List<MediaProperty> mediaPropertyList;
    String checksum = "";

    public void setIncludeFolder(Boolean includeFolder) {
        this.includeFolder = includeFolder;
    }

    public ArrayList<ContentData> getContentData() {

        return contentlist;

    }

    public ArrayList<MenuItem> getParsedData() {

        return menuItemlist;

    }

    @Override
    public void startDocument() throws SAXException {
        contentData = new ArrayList<>();
    }


    // Event Handlers
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        Log.v("av", localName);

        // Element names are matched ignoring case, and endElement lower-cases them to the same
        // effect.
        if (localName.equalsIgnoreCase("group")) {

            groupname = attributes.getValue("name");

            if (includeFolder) {
                foldername = attributes.getValue("name");
                // The previous list is dropped, not merged.
                contentlist = new ArrayList<>();
            } else {
                content = new ContentData(groupname, true);
                contentlist.add(content);
            }
        } else if (localName.equalsIgnoreCase("folder")) {
            if (includeFolder) {
                foldername = attributes.getValue("name");
                contentlist = new ArrayList<>();
            }
        } else if (localName.equalsIgnoreCase("track")) {

            // Held until this track closes, then appended to the list of the enclosing item.
            label = attributes.getValue("label");
            src = attributes.getValue("src");
            kind = attributes.getValue("kind");
            srclang = attributes.getValue("srclang");

        } else if (localName.equalsIgnoreCase("property")) {

            name = attributes.getValue("name");
            value = attributes.getValue("value");
            type = attributes.getValue("type");

        } else if (localName.equalsIgnoreCase("item") || localName.equalsIgnoreCase("video") || localName.equalsIgnoreCase("audio")) {
            if (localName.equalsIgnoreCase("item")) {
                // Fresh lists per item, so each ContentData keeps only its own tracks and
                // properties.
                subTitleTracks = new ArrayList<>();
                mediaPropertyList = new ArrayList<>();
                try {
                    // A missing or non-numeric order, for example order="abc", makes parseInt
                    // throw, and the item gets 0.
                    order = Integer.parseInt(attributes.getValue("order"));
                } catch (Exception e) {
                    order = 0;
                }
                try {
                    // An absent duration yields null here.
                    duration = attributes.getValue("duration");
                } catch (Exception e) {
                    duration = "";
                }
                try {
                    UID = attributes.getValue("UID");
                } catch (Exception e) {
                    UID = "";
                }
                try {
                    checksum = attributes.getValue("checksum");
                } catch (Exception e) {
                    checksum = "";
                }
                caption = attributes.getValue("caption");
                url = attributes.getValue("url");
                height = attributes.getValue("height");
                width = attributes.getValue("width");
                thumbnail = attributes.getValue("thumbnail");
                downloadurl = attributes.getValue("downloadurl");
                subcaption = attributes.getValue("subcaption");
            }
        } else if (localName.equalsIgnoreCase("page")) {
            // This local shadows the field, so a page does not change the order of an item still
            // being read.
            int order = 0;
            try {
                order = Integer.parseInt(attributes.getValue("order"));
            } catch (Exception e) {
            }
            contentlist.add(new ContentData(attributes.getValue("name"),
                    attributes.getValue("url"), order));
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Video and audio elements have no case here and add nothing when they close.
        switch (localName.toLowerCase()) {
            case "track": {
                subTitleTracks.add(new SubTitleTracks(label, kind, srclang, src));
                break;
            }
            case "property": {
                mediaPropertyList.add(new MediaProperty(name, type, value));
                break;
            }
            case "item": {
                // Uses the values stored at this item's start, plus every track and property that
                // closed inside it.
                contentlist.add(new ContentData(caption, url, height, width,
                        thumbnail, downloadurl, subcaption, order, duration, UID, checksum, subTitleTracks, mediaPropertyList));
                break;
            }
        }

    }

    /**
     * Nothing left to finish, because each entry is added when its element opens or closes.
     */
    @Override
    public void endDocument() throws SAXException {
    }
}
