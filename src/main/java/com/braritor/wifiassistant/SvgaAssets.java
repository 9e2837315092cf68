/*
 * Holds only constants; each value is a file name relative to the assets folder.
 */
package com.braritor.wifiassistant;

// .svga animations in the assets
public class SvgaAssets {
    public static final String CLEANING = "cleaning.svga";
    public static final String CLEAN_DONE = "clean_done.svga";
}
