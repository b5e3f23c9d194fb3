package net.dravafen.papertrell.components.homescreen;

/**
 * One app bar entry, read field by field by AppBarMenuItem.
 */
public class MenuList {
    public String caption, textColor, captionBackground, bgImage, action, actionParams, internalLink, xmlFile;
}
