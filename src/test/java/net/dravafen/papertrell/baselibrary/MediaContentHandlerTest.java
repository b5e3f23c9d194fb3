/*
 * Checks how MediaContentHandler turns content XML into a flat list of ContentData, by running it
 * through a namespace-aware SAX parser over a string. The cases cover page and item attributes
 * with nested track and property elements. They also cover the default order when the attribute is
 * missing or not a number, and how a folder element changes the result depending on the
 * include-folder flag.
 */
package net.dravafen.papertrell.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class MediaContentHandlerTest {

    /**
     * The flag has to be set before parsing, because it changes which entries the handler keeps
     * when a folder starts.
     */
    private static List<ContentData> parse(String xml, boolean includeFolder) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        MediaContentHandler handler = new MediaContentHandler();
        handler.setIncludeFolder(includeFolder);
        factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
        return handler.getContentData();
    }

    private static List<String> captions(List<ContentData> entries) {
        List<String> captions = new ArrayList<>();
        for (ContentData entry : entries) {
            captions.add(entry.caption);
        }
        return captions;
    }

    @Test
    public void parsesPagesAndItemsWithTracksAndProperties() throws Exception {
        // Pages are read through their name attribute and items through caption, and all entries
        // come out in document order.
        List<ContentData> entries = parse("<content>"
                + "<page name=\"Intro\" url=\"intro.html\" order=\"1\"/>"
                + "<item caption=\"First\" url=\"a.mp4\" height=\"10\" width=\"20\" thumbnail=\"t.png\""
                + " downloadurl=\"d.zip\" subcaption=\"sub\" order=\"2\" duration=\"60\" UID=\"u1\" checksum=\"c1\">"
                + "<track label=\"English\" kind=\"subtitles\" srclang=\"en\" src=\"en.vtt\"/>"
                + "<track label=\"French\" kind=\"captions\" srclang=\"fr\" src=\"fr.vtt\"/>"
                + "<property name=\"speaker\" type=\"text\" value=\"Ann\"/>"
                + "</item>"
                + "<item caption=\"Second\" url=\"b.mp4\" order=\"3\"/>"
                + "</content>", true);

        assertEquals(List.of("Intro", "First", "Second"), captions(entries));
        ContentData page = entries.get(0);
        assertEquals("intro.html", page.url);
        assertEquals(1, page.order);

        ContentData first = entries.get(1);
        assertEquals(List.of("a.mp4", "10", "20", "t.png", "d.zip", "sub", "60", "u1", "c1"), List.of(first.url,
                first.height, first.width, first.thumbnail, first.downloadurl, first.subcaption,
                first.duration, first.UID, first.checksum));
        assertEquals(2, first.order);
        // Tracks and properties nested in an item attach to that item in the order they appear.
        assertEquals(2, first.subTitleTracks.size());
        SubTitleTracks french = first.subTitleTracks.get(1);
        assertEquals(List.of("French", "captions", "fr", "fr.vtt"),
                List.of(french.label, french.kind, french.srclang, french.src));
        assertEquals(1, first.mediaProperties.size());
        MediaProperty property = first.mediaProperties.get(0);
        assertEquals(List.of("speaker", "text", "Ann"), List.of(property.name, property.type, property.value));

        ContentData second = entries.get(2);
        assertEquals(3, second.order);
        // An item with no nested elements gets empty lists, not null.
        assertEquals(0, second.subTitleTracks.size());
        assertEquals(0, second.mediaProperties.size());
    }

    @Test
    public void missingOrNonNumericOrderGivesZero() throws Exception {
        // The missing attribute on A and the values x and y all fall back to order 0.
        List<ContentData> entries = parse("<content><item caption=\"A\"/><item caption=\"B\" order=\"x\"/>"
                + "<page name=\"P\" order=\"y\"/></content>", true);

        for (ContentData entry : entries) {
            assertEquals(0, entry.order);
        }
    }

    @Test
    public void folderStartDropsEarlierEntriesOnlyWhenFoldersAreIncluded() throws Exception {
        String xml = "<content><item caption=\"A\"/><group name=\"g\"><folder name=\"f\"><item caption=\"B\"/>"
                + "</folder></group></content>";

        // With folders included, the start of folder f discards A and the group g, leaving only B,
        // which comes after it.
        assertEquals(List.of("B"), captions(parse(xml, true)));
        List<ContentData> entries = parse(xml, false);
        // Without folders, group g is kept as an entry marked isGroup, and the folder itself adds
        // no entry.
        assertEquals(List.of("A", "g", "B"), captions(entries));
        assertTrue(entries.get(1).isGroup);
    }
}
