/*
 * Row type codes for the drawer adapter; each type is a distinct value below COUNT, which gives
 * how many types exist.
 */
package com.belbeza.lucid.mobile.app.drawer;

public interface DrawerItemType {

    /* View types */
    public static final int HEADER_TYPE = 0;
    public static final int SPACER_TYPE = 1;
    public static final int VIEW_TYPE = 2;
    public static final int KEY_TYPE = 3;
    public static final int ACTION_TYPE = 4;
    public static final int DIVIDER_TYPE = 5;
    public static final int COUNT = 6;

}
