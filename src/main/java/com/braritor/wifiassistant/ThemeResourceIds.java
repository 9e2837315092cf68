/*
 * Keeps style resource ids as int compile-time constants that other code reads directly, with no
 * methods. The compiler inlines each value into its users, so a changed value reaches callers only
 * once they are recompiled.
 */
package com.braritor.wifiassistant;

// Style resource ids, named after their hexadecimal value.
public final class ThemeResourceIds {
    /**
     * The hex digits in each name match its value: 0x7F1202D6 is 2130706432 plus 0x1202D6
     * (1180374), which gives 2131886806. The declarations are not in numeric order, so find an id
     * by name or value rather than by position.
     */
    public static final int themeRes7F1202D6 = 2131886806;
    public static final int themeRes7F1202C3 = 2131886787;
    public static final int themeRes7F1202C4 = 2131886788;
    public static final int themeRes7F12016B = 2131886443;
    public static final int themeRes7F1201A8 = 2131886504;
    public static final int themeRes7F1202CB = 2131886795;
    public static final int themeRes7F1200EA = 2131886314;
    public static final int themeRes7F1201A9 = 2131886505;
    public static final int themeRes7F1202DA = 2131886810;
    public static final int themeRes7F1202D8 = 2131886808;
    public static final int themeRes7F1202CC = 2131886796;
    public static final int themeRes7F1202D5 = 2131886805;
    public static final int themeRes7F1200E7 = 2131886311;
    public static final int themeRes7F1202C9 = 2131886793;
    public static final int themeRes7F120169 = 2131886441;
    public static final int themeRes7F1202D3 = 2131886803;
    public static final int themeRes7F12016C = 2131886444;
    public static final int themeRes7F1200E8 = 2131886312;
    public static final int themeRes7F1200E9 = 2131886313;
    public static final int themeRes7F1202D0 = 2131886800;
    public static final int themeRes7F1202D7 = 2131886807;
    public static final int themeRes7F1202CE = 2131886798;
    public static final int themeRes7F120256 = 2131886678;
    public static final int themeRes7F1202D9 = 2131886809;
    public static final int themeRes7F120255 = 2131886677;
    public static final int themeRes7F1202D1 = 2131886801;
    public static final int themeRes7F12016D = 2131886445;
    public static final int themeRes7F1202CA = 2131886794;
    public static final int themeRes7F12016A = 2131886442;
    public static final int themeRes7F1202CD = 2131886797;
    public static final int themeRes7F1202CF = 2131886799;
    public static final int themeRes7F1202C5 = 2131886789;
    public static final int themeRes7F1202D4 = 2131886804;
    public static final int themeRes7F1202D2 = 2131886802;
    public static final int themeRes7F1202C8 = 2131886792;
    public static final int themeRes7F1202C6 = 2131886790;
    /**
     * themeRes7F1200F8 follows the same rule: 0x7F120000 is 2131886080 and 0xF8 is 248, giving
     * 2131886328. Every constant here is that 2131886080 base plus the last three hex digits of
     * its name.
     */
    public static final int themeRes7F1200F8 = 2131886328;
}
