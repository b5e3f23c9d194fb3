package net.dravafen.papertrell.baselibrary;

/**
 * A menu entry; MediaContentHandler only declares a field and a list of it.
 */
public class MenuItem {
}
