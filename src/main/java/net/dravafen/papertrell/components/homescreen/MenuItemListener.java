package net.dravafen.papertrell.components.homescreen;

/**
 * Told by AppBarMenuItem which entry was clicked; the caller hands it in.
 */
public interface MenuItemListener {
    void onItemClicked(String action, String caption, String actionParams, String internalLink, String xmlFile);
}
