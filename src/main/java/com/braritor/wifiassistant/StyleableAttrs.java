/*
 * Keeps int positions and int arrays of attribute resource ids as public static constants, with no
 * methods and no state that changes at run time. The arrays are ordered lists of ids. Each index
 * constant is a position into one of those lists, and which array it belongs to is not recorded in
 * its name, so the value it selects depends on the array the caller pairs it with. The
 * MaterialButton positions and the two array aliases at the end take their values from the
 * generated R class instead of literals.
 */
package com.braritor.wifiassistant;

// Styleable attribute arrays and the indices of attributes within them.
public final class StyleableAttrs {
    /**
     * Each index constant is a compile-time constant, so the compiler copies its value into every
     * class that uses it, and a changed value reaches callers only once they are recompiled. The
     * word after the number is an ordinal that tells apart constants holding the same value, not a
     * pointer to an array: attrIndex6First, attrIndex6Second and attrIndex6Third are all 6. The
     * count runs on into the later block, where attrIndex9Ninth follows attrIndex9Eighth.
     */
    public static final int attrIndex6First = 6;
    /**
     * attrIndex0First is one of many zeros. Every literal array declared here has at least one
     * element, so index 0 is in range for all of them; for example, it picks 16843296 from
     * styleableOfOneSecond and 2130968654 from styleableOfOneFirst.
     */
    public static final int attrIndex0First = 0;
    public static final int attrIndex1First = 1;
    public static final int attrIndex6Second = 6;
    public static final int attrIndex32First = 32;
    public static final int attrIndex21First = 21;
    public static final int attrIndex24First = 24;
    public static final int attrIndex2First = 2;
    public static final int attrIndex9First = 9;
    public static final int attrIndex38First = 38;
    public static final int attrIndex6Third = 6;
    public static final int attrIndex5First = 5;
    public static final int attrIndex36First = 36;
    public static final int attrIndex0Second = 0;
    public static final int attrIndex27First = 27;
    public static final int attrIndex3First = 3;
    public static final int attrIndex18First = 18;
    public static final int attrIndex8First = 8;
    public static final int attrIndex33First = 33;
    public static final int attrIndex15First = 15;
    public static final int attrIndex3Second = 3;
    public static final int attrIndex0Third = 0;
    public static final int attrIndex28First = 28;
    public static final int attrIndex0Fourth = 0;
    public static final int attrIndex5Second = 5;
    public static final int attrIndex4First = 4;
    public static final int attrIndex4Second = 4;
    public static final int attrIndex3Third = 3;
    public static final int attrIndex0Fifth = 0;
    public static final int attrIndex9Second = 9;
    public static final int attrIndex40First = 40;
    public static final int attrIndex2Second = 2;
    public static final int attrIndex2Third = 2;
    public static final int attrIndex7First = 7;
    /**
     * attrIndex48, like every index from 41 up, is in range only for styleableOfSixtyTwo, the one
     * array declared here with more than 41 entries. Indexing any other literal array of this
     * class with 48 would go past its end and throw ArrayIndexOutOfBoundsException.
     */
    public static final int attrIndex48 = 48;
    public static final int attrIndex6Fourth = 6;
    public static final int attrIndex1Second = 1;
    public static final int attrIndex25First = 25;
    public static final int attrIndex37 = 37;
    public static final int attrIndex7Second = 7;
    public static final int attrIndex8Second = 8;
    public static final int attrIndex8Third = 8;
    public static final int attrIndex38Second = 38;
    public static final int attrIndex10First = 10;
    public static final int attrIndex8Fourth = 8;
    public static final int attrIndex13First = 13;
    public static final int attrIndex6Fifth = 6;
    public static final int attrIndex8Fifth = 8;
    public static final int attrIndex6Sixth = 6;
    public static final int attrIndex35First = 35;
    public static final int attrIndex1Third = 1;
    public static final int attrIndex9Third = 9;
    public static final int attrIndex19First = 19;
    public static final int attrIndex31First = 31;
    public static final int attrIndex32Second = 32;
    public static final int attrIndex30First = 30;
    public static final int attrIndex13Second = 13;
    public static final int attrIndex2Fourth = 2;
    public static final int attrIndex31Second = 31;
    public static final int attrIndex12First = 12;
    public static final int attrIndex12Second = 12;
    public static final int attrIndex11First = 11;
    public static final int attrIndex16First = 16;
    public static final int attrIndex3Fourth = 3;
    public static final int attrIndex34First = 34;
    public static final int attrIndex5Third = 5;
    public static final int attrIndex0Sixth = 0;
    public static final int attrIndex44 = 44;
    public static final int attrIndex0Seventh = 0;
    public static final int attrIndex2Fifth = 2;
    public static final int attrIndex5Fourth = 5;
    public static final int attrIndex49 = 49;
    public static final int attrIndex6Seventh = 6;
    public static final int attrIndex47 = 47;
    public static final int attrIndex4Third = 4;
    public static final int attrIndex10Second = 10;
    public static final int attrIndex22First = 22;
    public static final int attrIndex1Fourth = 1;
    public static final int attrIndex0Eighth = 0;
    public static final int attrIndex9Fourth = 9;
    public static final int attrIndex15Second = 15;
    /**
     * attrIndex61 is the highest position declared and equals the last index of
     * styleableOfSixtyTwo, whose 62 ids run from index 0 to 61, so there it selects 2130969355.
     */
    public static final int attrIndex61 = 61;
    public static final int attrIndex3Fifth = 3;
    public static final int attrIndex5Fifth = 5;
    public static final int attrIndex1Fifth = 1;
    public static final int attrIndex0Ninth = 0;
    public static final int attrIndex59 = 59;
    public static final int attrIndex11Second = 11;
    public static final int attrIndex4Fourth = 4;
    public static final int attrIndex3Sixth = 3;
    public static final int attrIndex15Third = 15;
    public static final int attrIndex14First = 14;
    public static final int attrIndex16Second = 16;
    public static final int attrIndex0Tenth = 0;
    public static final int attrIndex4Fifth = 4;
    public static final int attrIndex17First = 17;
    public static final int attrIndex6Eighth = 6;
    public static final int attrIndex23First = 23;
    public static final int attrIndex60 = 60;
    public static final int attrIndex3Seventh = 3;
    public static final int attrIndex46 = 46;
    public static final int attrIndex1Sixth = 1;
    public static final int attrIndex1Seventh = 1;
    public static final int attrIndex1Eighth = 1;
    public static final int attrIndex1Ninth = 1;
    public static final int attrIndex1Tenth = 1;
    public static final int attrIndex7Third = 7;
    public static final int attrIndex0Eleventh = 0;
    public static final int attrIndex8Sixth = 8;
    public static final int attrIndex4Sixth = 4;
    public static final int attrIndex2Sixth = 2;
    public static final int attrIndex10Third = 10;
    public static final int attrIndex55 = 55;
    public static final int attrIndex20First = 20;
    public static final int attrIndex9Fifth = 9;
    public static final int attrIndex0Twelfth = 0;
    public static final int attrIndex0Thirteenth = 0;
    public static final int attrIndex14Second = 14;
    public static final int attrIndex43 = 43;
    public static final int attrIndex30Second = 30;
    public static final int attrIndex0Fourteenth = 0;
    public static final int attrIndex12Third = 12;
    public static final int attrIndex3Eighth = 3;
    public static final int attrIndex1Eleventh = 1;
    public static final int attrIndex3Ninth = 3;
    public static final int attrIndex1Twelfth = 1;
    public static final int attrIndex0Fifteenth = 0;
    public static final int attrIndex2Seventh = 2;
    public static final int attrIndex1Thirteenth = 1;
    public static final int attrIndex4Seventh = 4;
    public static final int attrIndex14Third = 14;
    public static final int attrIndex7Fourth = 7;
    public static final int attrIndex11Third = 11;
    public static final int attrIndex10Fourth = 10;
    public static final int attrIndex2Eighth = 2;
    public static final int attrIndex7Fifth = 7;
    public static final int attrIndex1Fourteenth = 1;
    public static final int attrIndex1Fifteenth = 1;
    public static final int attrIndex4Eighth = 4;
    public static final int attrIndex11Fourth = 11;
    public static final int attrIndex34Second = 34;
    public static final int attrIndex2Ninth = 2;
    public static final int attrIndex33Second = 33;
    public static final int attrIndex6Ninth = 6;
    public static final int attrIndex1Sixteenth = 1;
    public static final int attrIndex0Sixteenth = 0;
    public static final int attrIndex6Tenth = 6;
    public static final int attrIndex9Sixth = 9;
    public static final int attrIndex2Tenth = 2;
    public static final int attrIndex1Seventeenth = 1;
    public static final int attrIndex2Eleventh = 2;
    public static final int attrIndex24Second = 24;
    public static final int attrIndex39First = 39;
    public static final int attrIndex7Sixth = 7;
    public static final int attrIndex11Fifth = 11;
    public static final int attrIndex41 = 41;
    public static final int attrIndex16Third = 16;
    public static final int attrIndex1Eighteenth = 1;
    public static final int attrIndex0Seventeenth = 0;
    public static final int attrIndex0Eighteenth = 0;
    public static final int attrIndex39Second = 39;
    public static final int attrIndex1Nineteenth = 1;
    public static final int attrIndex9Seventh = 9;
    public static final int attrIndex5Sixth = 5;
    public static final int attrIndex0Nineteenth = 0;
    public static final int attrIndex1Twentieth = 1;
    public static final int attrIndex8Seventh = 8;
    public static final int attrIndex6Eleventh = 6;
    public static final int attrIndex13Third = 13;
    public static final int attrIndex0Twentieth = 0;
    public static final int attrIndex19Second = 19;
    public static final int attrIndex18Second = 18;
    public static final int attrIndex58 = 58;
    public static final int attrIndex7Seventh = 7;
    public static final int attrIndex42 = 42;
    public static final int attrIndex1TwentyFirst = 1;
    public static final int attrIndex1TwentySecond = 1;
    public static final int attrIndex20Second = 20;
    public static final int attrIndex14Fourth = 14;
    public static final int attrIndex9Eighth = 9;
    public static final int attrIndex7Eighth = 7;
    public static final int attrIndex2Twelfth = 2;
    public static final int attrIndex10Fifth = 10;
    public static final int attrIndex19Third = 19;
    public static final int attrIndex36Second = 36;
    public static final int attrIndex5Seventh = 5;
    public static final int attrIndex8Eighth = 8;
    public static final int attrIndex23Second = 23;
    public static final int attrIndex6Twelfth = 6;
    public static final int attrIndex1TwentyThird = 1;
    public static final int attrIndex7Ninth = 7;
    public static final int attrIndex29First = 29;
    public static final int attrIndex26First = 26;
    public static final int attrIndex50 = 50;
    public static final int attrIndex5Eighth = 5;
    public static final int attrIndex5Ninth = 5;
    public static final int attrIndex10Sixth = 10;
    public static final int attrIndex0TwentyFirst = 0;
    public static final int attrIndex12Fourth = 12;
    public static final int attrIndex28Second = 28;
    public static final int attrIndex3Tenth = 3;
    public static final int attrIndex57 = 57;
    public static final int attrIndex11Sixth = 11;
    public static final int attrIndex15Fourth = 15;
    public static final int attrIndex4Ninth = 4;
    public static final int attrIndex4Tenth = 4;
    public static final int attrIndex0TwentySecond = 0;
    public static final int attrIndex10Seventh = 10;
    public static final int attrIndex0TwentyThird = 0;
    public static final int attrIndex12Fifth = 12;
    public static final int attrIndex5Tenth = 5;
    public static final int attrIndex6Thirteenth = 6;
    public static final int attrIndex2Thirteenth = 2;
    public static final int attrIndex0TwentyFourth = 0;
    public static final int attrIndex8Ninth = 8;
    public static final int attrIndex45 = 45;

    /**
     * Each array lists its ids in strictly ascending order, so smaller ids such as 16843840 here
     * always come first. Resources.Theme.obtainStyledAttributes expects its attrs argument sorted
     * in ascending order, and reordering an array would also shift the meaning of every index used
     * with it.
     */
    public static final int[] styleableOfThirteen = new int[] {16843840, 2130968645, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968662, 2130968663, 2130968664, 2130968941, 2130969273, 2130969276};
    /**
     * The number word in each array's name is its length: styleableOfTwelve holds 12 ids, indices
     * 0 to 11. The same id can sit at different positions in different arrays: 2130968645 is index
     * 0 here, 1 in styleableOfThirteen, 4 in styleableOfEightSecond and 6 in styleableOfTwentyOne.
     */
    public static final int[] styleableOfTwelve = new int[] {2130968645, 2130968863, 2130969012, 2130969015, 2130969017, 2130969018, 2130969021, 2130969033, 2130969034, 2130969035, 2130969040, 2130969160};
    public static final int[] styleableOfTwoSecond = new int[] {2130969049, 2130969050};
    public static final int[] styleableOfOneSecond = new int[] {16843296};
    public static final int[] styleableOfThreeFirst = new int[] {16843017, 16843264, 2130968938};
    /**
     * styleableOfTwoSixth and styleableOfTwoFifth hold the same two ids in the same order, so an
     * index selects the same attribute in either: 0 is 2130968694 and 1 is 2130969478.
     */
    public static final int[] styleableOfTwoSixth = new int[] {2130968694, 2130969478};
    public static final int[] styleableOfSeven = new int[] {2130968707, 2130968724, 2130968725, 2130968726, 2130969272, 2130969286, 2130969287};
    public static final int[] styleableOfTenSecond = new int[] {2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806};
    public static final int[] styleableOfSixteen = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968928, 2130968936, 2130969391, 2130969419};
    public static final int[] styleableOfTwoThird = new int[] {2130968654, 2130968655};
    public static final int[] styleableOfThreeSecond = new int[] {16842804, 16844159, 2130969110};
    /**
     * The only id in styleableOfOneFirst, 2130968654, is also index 0 of styleableOfTwoThird, so
     * index 0 reads the same attribute through either array.
     */
    public static final int[] styleableOfOneFirst = new int[] {2130968654};
    public static final int[] styleableOfOneFourth = new int[] {2130969417};
    public static final int[] styleableOfEightSecond = new int[] {16843039, 2130968608, 2130968620, 2130968642, 2130968645, 2130968646, 2130968863, 2130969151};
    public static final int[] styleableOfSeventeen = new int[] {2130968748, 2130968749, 2130968792, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130969156, 2130969262, 2130969264, 2130969315, 2130969438, 2130969439, 2130969449};
    public static final int[] styleableOfTwoSeventh = new int[] {2130969273, 2130969276};
    /**
     * Ids 2130969273 and 2130969276 appear together in several arrays at different offsets: 17 and
     * 18 here, 11 and 12 in styleableOfThirteen, and 0 and 1 in styleableOfTwoSeventh. An index
     * constant therefore means something only alongside the array it was taken from.
     */
    public static final int[] styleableOfTwentyOne = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968645, 2130968646, 2130968801, 2130968863, 2130968995, 2130968997, 2130968998, 2130968999, 2130969001, 2130969002, 2130969246, 2130969273, 2130969276, 2130969345, 2130969346};
    public static final int[] styleableOfOneThird = new int[] {2130968661};
    public static final int[] styleableOfTwoFifth = new int[] {2130968694, 2130969478};
    public static final int[] styleableOfTwoFourth = new int[] {2130969029, 2130969111};
    public static final int[] styleableOfTwoEighth = new int[] {16844159, 2130969110};
    public static final int[] styleableOfThreeThird = new int[] {16842804, 2130968872, 2130968873};
    public static final int[] styleableOfTenFirst = new int[] {16843191, 16843192, 16843193, 16843194, 2130969013, 2130969022, 2130969023, 2130969030, 2130969031, 2130969035};
    public static final int[] styleableOfNine = new int[] {16843277, 2130968825, 2130968826, 2130968827, 2130968828, 2130969236, 2130969505, 2130969506, 2130969507};
    public static final int[] styleableOfEightFirst = new int[] {16842964, 16843919, 16844096, 2130968863, 2130968883, 2130969107, 2130969108, 2130969314};
    public static final int[] styleableOfTwoFirst = new int[] {2130969105, 2130969106};
    /**
     * styleableOfSixtyTwo is the longest array, with 62 ids. Its first three are the smaller ids
     * 16842766, 16842906 and 16843088, and the other 59 follow in ascending order. Ids 2130969273
     * and 2130969276 sit at 52 and 53, and the indices 41 to 61 declared above are in range only
     * here.
     */
    public static final int[] styleableOfSixtyTwo = new int[] {16842766, 16842906, 16843088, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968947, 2130968948, 2130968949, 2130968950, 2130968954, 2130968955, 2130968957, 2130968958, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969218, 2130969219, 2130969220, 2130969226, 2130969227, 2130969228, 2130969273, 2130969276, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969353, 2130969354, 2130969355};
    /**
     * The last index of styleableOfFortyOne is 40, where it holds 2130969420, so attrIndex40First
     * and attrIndex40Second are the largest positions that fit it. Here 2130969273 and 2130969276
     * sit at 36 and 37, against 52 and 53 in styleableOfSixtyTwo.
     */
    public static final int[] styleableOfFortyOne = new int[] {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968708, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968728, 2130968729, 2130968730, 2130968732, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968874, 2130968951, 2130968996, 2130969000, 2130969246, 2130969273, 2130969276, 2130969280, 2130969416, 2130969420};

    /**
     * The second block of index constants continues the same ordinal naming and follows the same
     * rules as the first. Declaration order does not affect compile-time constants, so placing
     * this block after the arrays leaves their values unchanged.
     */
    public static final int attrIndex9Ninth = 9;
    public static final int attrIndex3Eleventh = 3;
    public static final int attrIndex0TwentyFifth = 0;
    public static final int attrIndex22Second = 22;
    public static final int attrIndex7Tenth = 7;
    public static final int attrIndex25Second = 25;
    public static final int attrIndex5Eleventh = 5;
    public static final int attrIndex4Eleventh = 4;
    public static final int attrIndex35Second = 35;
    public static final int attrIndex27Second = 27;
    public static final int attrIndex21Second = 21;
    public static final int attrIndex7Eleventh = 7;
    public static final int attrIndex4Twelfth = 4;
    public static final int attrIndex8Tenth = 8;
    public static final int attrIndex2Fourteenth = 2;
    public static final int attrIndex16Fourth = 16;
    public static final int attrIndex20Third = 20;
    public static final int attrIndex26Second = 26;
    public static final int attrIndex2Fifteenth = 2;
    public static final int attrIndex0TwentySixth = 0;
    public static final int attrIndex7Twelfth = 7;
    /**
     * attrIndex51 fits only styleableOfSixtyTwo, where index 51 holds 2130969228, the last id
     * before the 2130969273 and 2130969276 pair.
     */
    public static final int attrIndex51 = 51;
    public static final int attrIndex1TwentyFourth = 1;
    public static final int attrIndex5Twelfth = 5;
    public static final int attrIndex3Twelfth = 3;
    public static final int attrIndex0TwentySeventh = 0;
    public static final int attrIndex40Second = 40;
    public static final int attrIndex14Fifth = 14;
    public static final int attrIndex17Second = 17;
    public static final int attrIndex56 = 56;
    public static final int attrIndex13Fourth = 13;
    public static final int attrIndex4Thirteenth = 4;
    /**
     * attrIndex54 also fits only styleableOfSixtyTwo; there it is the first of the five
     * consecutive ids 2130969302 to 2130969306 at indices 54 to 58.
     */
    public static final int attrIndex54 = 54;
    public static final int attrIndex2Sixteenth = 2;
    public static final int attrIndex5Thirteenth = 5;
    public static final int attrIndex29Second = 29;
    public static final int attrIndex3Thirteenth = 3;

    // MaterialButtonHelper reads these positions of R.styleable.MaterialButton (material 1.2.1).
    public static final int insetLeft = R.styleable.MaterialButton_android_insetLeft;
    /**
     * Unlike the literal positions above, these values come from R.styleable, so a rebuild that
     * regenerates R with a different MaterialButton attribute order changes them as well. They are
     * positions within the R.styleable.MaterialButton array and line up only with that array.
     */
    public static final int insetRight = R.styleable.MaterialButton_android_insetRight;
    public static final int insetTop = R.styleable.MaterialButton_android_insetTop;
    public static final int insetBottom = R.styleable.MaterialButton_android_insetBottom;
    public static final int cornerRadius = R.styleable.MaterialButton_cornerRadius;
    public static final int strokeWidth = R.styleable.MaterialButton_strokeWidth;
    public static final int backgroundTintMode = R.styleable.MaterialButton_backgroundTintMode;
    public static final int backgroundTint = R.styleable.MaterialButton_backgroundTint;
    public static final int strokeColor = R.styleable.MaterialButton_strokeColor;
    public static final int rippleColor = R.styleable.MaterialButton_rippleColor;
    public static final int checkable = R.styleable.MaterialButton_android_checkable;
    public static final int elevation = R.styleable.MaterialButton_elevation;
    public static final int background = R.styleable.MaterialButton_android_background;

    /**
     * TAB_TEXT_VIEW and SLIDE_UNLOCK_HINT_VIEW refer to the R.styleable arrays themselves, not to
     * copies. The final modifier fixes only the reference, so writing an element through either
     * name changes the array for every other reader, including any obtainStyledAttributes call
     * that passes it.
     */
    public static final int[] TAB_TEXT_VIEW = R.styleable.TabTextView;
    public static final int[] SLIDE_UNLOCK_HINT_VIEW = R.styleable.SlideUnlockHintView;
}
