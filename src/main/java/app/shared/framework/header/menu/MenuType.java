package app.shared.framework.header.menu;

/**
 * Kind of header menu item. The names are read from H5 menu entities with valueOf, so they must
 * stay TEXT and IMAGE.
 */
public enum MenuType {
    TEXT, IMAGE
}
