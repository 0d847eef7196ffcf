// Stand-in for PowerMenu com.skydoves.powermenu.MenuAnimation (the stand-in shows menus without animation).
package com.skydoves.powermenu;

public enum MenuAnimation {
    SHOWUP_TOP_RIGHT
}
