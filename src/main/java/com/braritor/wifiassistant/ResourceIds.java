/*
 * Holds two blocks of int resource-id constants: ID_ values named by their decimal value, and RES_
 * values named by their hexadecimal value. Neither block is sorted, so a constant is found by its
 * name or value, not by its position. Each field is a static final int literal, which makes it a
 * compile-time constant that Java copies into every class that reads it. Changing a value here
 * only takes effect in those classes once they are recompiled. The values are fixed literals, so
 * they do not follow any later change in the project's generated resource ids.
 */
package com.braritor.wifiassistant;

/**
 * View resource ids (ID_, decimal) and 0x7F06xxxx resource ids (RES_, hexadecimal), named after their values.
 */
public final class ResourceIds {

    /**
     * In hexadecimal the ID_ values read as 0x7F09xxxx. For example, 2131296540 = 0x7F090000
     * (2131296256) + 284, which is 0x7F09011C. The block runs from 2131296341 (ID_2131296341) up
     * to 2131297120 (ID_2131297120).
     */
    public static final int ID_2131296540 = 2131296540;

    public static final int ID_2131296889 = 2131296889;

    public static final int ID_2131296427 = 2131296427;

    public static final int ID_2131296895 = 2131296895;

    public static final int ID_2131296986 = 2131296986;

    public static final int ID_2131296975 = 2131296975;

    public static final int ID_2131296978 = 2131296978;

    public static final int ID_2131296431 = 2131296431;

    public static final int ID_2131296963 = 2131296963;

    public static final int ID_2131296992 = 2131296992;

    public static final int ID_2131296374 = 2131296374;

    public static final int ID_2131296894 = 2131296894;

    public static final int ID_2131296812 = 2131296812;

    public static final int ID_2131297018 = 2131297018;

    public static final int ID_2131296389 = 2131296389;

    public static final int ID_2131296772 = 2131296772;

    public static final int ID_2131296863 = 2131296863;

    public static final int ID_2131296666 = 2131296666;

    public static final int ID_2131296482 = 2131296482;

    public static final int ID_2131296794 = 2131296794;

    public static final int ID_2131296640 = 2131296640;

    public static final int ID_2131296953 = 2131296953;

    public static final int ID_2131296570 = 2131296570;

    public static final int ID_2131296858 = 2131296858;

    public static final int ID_2131296982 = 2131296982;

    public static final int ID_2131296912 = 2131296912;

    public static final int ID_2131297025 = 2131297025;

    public static final int ID_2131296937 = 2131296937;

    public static final int ID_2131296884 = 2131296884;

    public static final int ID_2131296883 = 2131296883;

    public static final int ID_2131296958 = 2131296958;

    public static final int ID_2131296932 = 2131296932;

    public static final int ID_2131296843 = 2131296843;

    public static final int ID_2131296927 = 2131296927;

    public static final int ID_2131296994 = 2131296994;

    public static final int ID_2131296879 = 2131296879;

    public static final int ID_2131296819 = 2131296819;

    public static final int ID_2131296351 = 2131296351;

    public static final int ID_2131296925 = 2131296925;

    public static final int ID_2131297033 = 2131297033;

    public static final int ID_2131297002 = 2131297002;

    public static final int ID_2131296944 = 2131296944;

    public static final int ID_2131296402 = 2131296402;

    public static final int ID_2131296979 = 2131296979;

    public static final int ID_2131296991 = 2131296991;

    public static final int ID_2131296867 = 2131296867;

    public static final int ID_2131296962 = 2131296962;

    public static final int ID_2131296926 = 2131296926;

    public static final int ID_2131297019 = 2131297019;

    public static final int ID_2131296813 = 2131296813;

    public static final int ID_2131296552 = 2131296552;

    public static final int ID_2131296548 = 2131296548;

    public static final int ID_2131296917 = 2131296917;

    public static final int ID_2131297028 = 2131297028;

    public static final int ID_2131296873 = 2131296873;

    public static final int ID_2131296831 = 2131296831;

    public static final int ID_2131296946 = 2131296946;

    public static final int ID_2131296866 = 2131296866;

    public static final int ID_2131296811 = 2131296811;

    public static final int ID_2131296861 = 2131296861;

    public static final int ID_2131297049 = 2131297049;

    public static final int ID_2131296494 = 2131296494;

    public static final int ID_2131296857 = 2131296857;

    public static final int ID_2131296667 = 2131296667;

    public static final int ID_2131296985 = 2131296985;

    public static final int ID_2131297042 = 2131297042;

    public static final int ID_2131297035 = 2131297035;

    public static final int ID_2131296793 = 2131296793;

    public static final int ID_2131296984 = 2131296984;

    public static final int ID_2131296967 = 2131296967;

    public static final int ID_2131296891 = 2131296891;

    public static final int ID_2131297052 = 2131297052;

    public static final int ID_2131296786 = 2131296786;

    public static final int ID_2131296637 = 2131296637;

    public static final int ID_2131296853 = 2131296853;

    public static final int ID_2131296966 = 2131296966;

    public static final int ID_2131296836 = 2131296836;

    public static final int ID_2131296970 = 2131296970;

    public static final int ID_2131297064 = 2131297064;

    public static final int ID_2131296957 = 2131296957;

    public static final int ID_2131296988 = 2131296988;

    public static final int ID_2131296830 = 2131296830;

    public static final int ID_2131297015 = 2131297015;

    public static final int ID_2131296998 = 2131296998;

    public static final int ID_2131296899 = 2131296899;

    public static final int ID_2131296567 = 2131296567;

    public static final int ID_2131296827 = 2131296827;

    public static final int ID_2131296532 = 2131296532;

    public static final int ID_2131297003 = 2131297003;

    public static final int ID_2131296341 = 2131296341;

    public static final int ID_2131296441 = 2131296441;

    public static final int ID_2131297001 = 2131297001;

    public static final int ID_2131296583 = 2131296583;

    public static final int ID_2131296948 = 2131296948;

    public static final int ID_2131296685 = 2131296685;

    public static final int ID_2131296880 = 2131296880;

    public static final int ID_2131297024 = 2131297024;

    public static final int ID_2131296851 = 2131296851;

    public static final int ID_2131296898 = 2131296898;

    public static final int ID_2131296875 = 2131296875;

    public static final int ID_2131297037 = 2131297037;

    public static final int ID_2131297013 = 2131297013;

    public static final int ID_2131296882 = 2131296882;

    public static final int ID_2131296934 = 2131296934;

    public static final int ID_2131296913 = 2131296913;

    public static final int ID_2131296916 = 2131296916;

    public static final int ID_2131297011 = 2131297011;

    public static final int ID_2131297026 = 2131297026;

    public static final int ID_2131296553 = 2131296553;

    public static final int ID_2131296355 = 2131296355;

    public static final int ID_2131296941 = 2131296941;

    public static final int ID_2131296969 = 2131296969;

    public static final int ID_2131296816 = 2131296816;

    public static final int ID_2131296639 = 2131296639;

    public static final int ID_2131296876 = 2131296876;

    public static final int ID_2131296905 = 2131296905;

    public static final int ID_2131296938 = 2131296938;

    public static final int ID_2131297050 = 2131297050;

    public static final int ID_2131296829 = 2131296829;

    public static final int ID_2131296661 = 2131296661;

    public static final int ID_2131296627 = 2131296627;

    public static final int ID_2131296699 = 2131296699;

    public static final int ID_2131297012 = 2131297012;

    public static final int ID_2131296530 = 2131296530;

    public static final int ID_2131297000 = 2131297000;

    public static final int ID_2131296910 = 2131296910;

    public static final int ID_2131296939 = 2131296939;

    public static final int ID_2131297036 = 2131297036;

    public static final int ID_2131296847 = 2131296847;

    public static final int ID_2131296930 = 2131296930;

    public static final int ID_2131296826 = 2131296826;

    public static final int ID_2131296379 = 2131296379;

    public static final int ID_2131296846 = 2131296846;

    public static final int ID_2131296868 = 2131296868;

    public static final int ID_2131296933 = 2131296933;

    public static final int ID_2131296931 = 2131296931;

    public static final int ID_2131296870 = 2131296870;

    public static final int ID_2131297007 = 2131297007;

    public static final int ID_2131296974 = 2131296974;

    public static final int ID_2131296869 = 2131296869;

    public static final int ID_2131296344 = 2131296344;

    public static final int ID_2131297043 = 2131297043;

    public static final int ID_2131297063 = 2131297063;

    public static final int ID_2131296929 = 2131296929;

    public static final int ID_2131296839 = 2131296839;

    public static final int ID_2131296928 = 2131296928;

    public static final int ID_2131296859 = 2131296859;

    public static final int ID_2131297044 = 2131297044;

    public static final int ID_2131296997 = 2131296997;

    public static final int ID_2131296783 = 2131296783;

    public static final int ID_2131296860 = 2131296860;

    public static final int ID_2131296902 = 2131296902;

    public static final int ID_2131296949 = 2131296949;

    public static final int ID_2131296921 = 2131296921;

    public static final int ID_2131296919 = 2131296919;

    public static final int ID_2131296892 = 2131296892;

    public static final int ID_2131296345 = 2131296345;

    public static final int ID_2131296518 = 2131296518;

    public static final int ID_2131296881 = 2131296881;

    public static final int ID_2131296852 = 2131296852;

    public static final int ID_2131296848 = 2131296848;

    public static final int ID_2131296864 = 2131296864;

    public static final int ID_2131296950 = 2131296950;

    public static final int ID_2131296543 = 2131296543;

    public static final int ID_2131296871 = 2131296871;

    public static final int ID_2131296835 = 2131296835;

    public static final int ID_2131296850 = 2131296850;

    public static final int ID_2131296862 = 2131296862;

    public static final int ID_2131296945 = 2131296945;

    public static final int ID_2131296568 = 2131296568;

    public static final int ID_2131296844 = 2131296844;

    public static final int ID_2131296893 = 2131296893;

    public static final int ID_2131296496 = 2131296496;

    public static final int ID_2131296796 = 2131296796;

    public static final int ID_2131297023 = 2131297023;

    public static final int ID_2131296569 = 2131296569;

    public static final int ID_2131296987 = 2131296987;

    public static final int ID_2131296823 = 2131296823;

    public static final int ID_2131296890 = 2131296890;

    public static final int ID_2131296825 = 2131296825;

    public static final int ID_2131296960 = 2131296960;

    public static final int ID_2131296834 = 2131296834;

    public static final int ID_2131296956 = 2131296956;

    public static final int ID_2131296904 = 2131296904;

    public static final int ID_2131296856 = 2131296856;

    public static final int ID_2131296760 = 2131296760;

    public static final int ID_2131297039 = 2131297039;

    public static final int ID_2131296951 = 2131296951;

    public static final int ID_2131296814 = 2131296814;

    public static final int ID_2131296961 = 2131296961;

    public static final int ID_2131296636 = 2131296636;

    public static final int ID_2131296911 = 2131296911;

    public static final int ID_2131296995 = 2131296995;

    public static final int ID_2131296641 = 2131296641;

    public static final int ID_2131296818 = 2131296818;

    public static final int ID_2131296849 = 2131296849;

    public static final int ID_2131296424 = 2131296424;

    public static final int ID_2131296993 = 2131296993;

    public static final int ID_2131296855 = 2131296855;

    public static final int ID_2131296550 = 2131296550;

    public static final int ID_2131296865 = 2131296865;

    public static final int ID_2131296903 = 2131296903;

    public static final int ID_2131297016 = 2131297016;

    public static final int ID_2131296897 = 2131296897;

    public static final int ID_2131296935 = 2131296935;

    public static final int ID_2131296838 = 2131296838;

    public static final int ID_2131296415 = 2131296415;

    public static final int ID_2131296906 = 2131296906;

    public static final int ID_2131296877 = 2131296877;

    public static final int ID_2131296972 = 2131296972;

    public static final int ID_2131297010 = 2131297010;

    public static final int ID_2131296936 = 2131296936;

    public static final int ID_2131296996 = 2131296996;

    public static final int ID_2131296901 = 2131296901;

    public static final int ID_2131296519 = 2131296519;

    public static final int ID_2131296680 = 2131296680;

    public static final int ID_2131296874 = 2131296874;

    public static final int ID_2131296947 = 2131296947;

    public static final int ID_2131297045 = 2131297045;

    public static final int ID_2131297051 = 2131297051;

    public static final int ID_2131296886 = 2131296886;

    public static final int ID_2131296914 = 2131296914;

    public static final int ID_2131296964 = 2131296964;

    public static final int ID_2131296842 = 2131296842;

    public static final int ID_2131296824 = 2131296824;

    public static final int ID_2131297054 = 2131297054;

    public static final int ID_2131296385 = 2131296385;

    public static final int ID_2131297014 = 2131297014;

    public static final int ID_2131296908 = 2131296908;

    public static final int ID_2131296973 = 2131296973;

    public static final int ID_2131296990 = 2131296990;

    public static final int ID_2131296593 = 2131296593;

    public static final int ID_2131296833 = 2131296833;

    public static final int ID_2131296977 = 2131296977;

    public static final int ID_2131297078 = 2131297078;

    public static final int ID_2131297032 = 2131297032;

    public static final int ID_2131296924 = 2131296924;

    public static final int ID_2131296907 = 2131296907;

    public static final int ID_2131296888 = 2131296888;

    public static final int ID_2131296471 = 2131296471;

    public static final int ID_2131296983 = 2131296983;

    public static final int ID_2131296771 = 2131296771;

    public static final int ID_2131297034 = 2131297034;

    public static final int ID_2131297004 = 2131297004;

    public static final int ID_2131296364 = 2131296364;

    public static final int ID_2131296822 = 2131296822;

    public static final int ID_2131296635 = 2131296635;

    public static final int ID_2131296854 = 2131296854;

    public static final int ID_2131296837 = 2131296837;

    public static final int ID_2131296777 = 2131296777;

    public static final int ID_2131296828 = 2131296828;

    public static final int ID_2131297009 = 2131297009;

    public static final int ID_2131297038 = 2131297038;

    public static final int ID_2131296965 = 2131296965;

    public static final int ID_2131296840 = 2131296840;

    public static final int ID_2131296922 = 2131296922;

    public static final int ID_2131296821 = 2131296821;

    public static final int ID_2131297021 = 2131297021;

    public static final int ID_2131297030 = 2131297030;

    public static final int ID_2131296817 = 2131296817;

    public static final int ID_2131297027 = 2131297027;

    public static final int ID_2131296495 = 2131296495;

    public static final int ID_2131296954 = 2131296954;

    public static final int ID_2131297048 = 2131297048;

    public static final int ID_2131296872 = 2131296872;

    public static final int ID_2131296943 = 2131296943;

    public static final int ID_2131296885 = 2131296885;

    public static final int ID_2131296506 = 2131296506;

    public static final int ID_2131297017 = 2131297017;

    public static final int ID_2131296918 = 2131296918;

    public static final int ID_2131297046 = 2131297046;

    public static final int ID_2131296629 = 2131296629;

    public static final int ID_2131297041 = 2131297041;

    public static final int ID_2131296999 = 2131296999;

    public static final int ID_2131296630 = 2131296630;

    public static final int ID_2131296432 = 2131296432;

    public static final int ID_2131296909 = 2131296909;

    public static final int ID_2131297120 = 2131297120;

    public static final int ID_2131297022 = 2131297022;

    public static final int ID_2131296976 = 2131296976;

    public static final int ID_2131296896 = 2131296896;

    public static final int ID_2131296770 = 2131296770;

    public static final int ID_2131297040 = 2131297040;

    public static final int ID_2131296959 = 2131296959;

    public static final int ID_2131296942 = 2131296942;

    public static final int ID_2131296989 = 2131296989;

    public static final int ID_2131296981 = 2131296981;

    public static final int ID_2131297031 = 2131297031;

    public static final int ID_2131296681 = 2131296681;

    public static final int ID_2131297029 = 2131297029;

    public static final int ID_2131296628 = 2131296628;

    public static final int ID_2131296915 = 2131296915;

    public static final int ID_2131296531 = 2131296531;

    public static final int ID_2131296887 = 2131296887;

    public static final int ID_2131296920 = 2131296920;

    public static final int ID_2131296841 = 2131296841;

    public static final int ID_2131296878 = 2131296878;

    public static final int ID_2131296980 = 2131296980;

    public static final int ID_2131296845 = 2131296845;

    public static final int ID_2131296520 = 2131296520;

    public static final int ID_2131296952 = 2131296952;

    public static final int ID_2131296832 = 2131296832;

    public static final int ID_2131297005 = 2131297005;

    public static final int ID_2131296955 = 2131296955;

    public static final int ID_2131296439 = 2131296439;

    public static final int ID_2131296820 = 2131296820;

    public static final int ID_2131296900 = 2131296900;

    public static final int ID_2131296815 = 2131296815;

    public static final int ID_2131296968 = 2131296968;

    public static final int ID_2131296971 = 2131296971;

    public static final int ID_2131297053 = 2131297053;

    public static final int ID_2131297020 = 2131297020;

    public static final int ID_2131297008 = 2131297008;

    public static final int ID_2131296638 = 2131296638;

    public static final int ID_2131296433 = 2131296433;

    public static final int ID_2131297006 = 2131297006;

    public static final int ID_2131296940 = 2131296940;

    public static final int ID_2131296923 = 2131296923;

    public static final int ID_2131297065 = 2131297065;

    public static final int ID_2131297079 = 2131297079;

    public static final int ID_2131297047 = 2131297047;

    public static final int ID_2131296558 = 2131296558;

    public static final int ID_2131296778 = 2131296778;

    public static final int ID_2131296352 = 2131296352;

    // 0x7F06xxxx resource ids, named after their hexadecimal value.
    public static final int RES_7F0601C7 = 2131100103;
    /**
     * Each name is the hex form of its value: 0x7F0601B5 = 0x7F060000 (2131099648) + 0x1B5 (437) =
     * 2131100085. The block spans RES_7F060154 (2131099988) to RES_7F0601F7 (2131100151). A new
     * entry's name and value have to be kept in step by hand, because nothing derives one from the
     * other.
     */
    public static final int RES_7F0601B5 = 2131100085;
    public static final int RES_7F0601B6 = 2131100086;
    public static final int RES_7F060185 = 2131100037;
    public static final int RES_7F0601F2 = 2131100146;
    public static final int RES_7F0601B1 = 2131100081;
    public static final int RES_7F0601E9 = 2131100137;
    public static final int RES_7F0601E0 = 2131100128;
    public static final int RES_7F0601BC = 2131100092;
    public static final int RES_7F0601EF = 2131100143;
    public static final int RES_7F0601DD = 2131100125;
    public static final int RES_7F0601D1 = 2131100113;
    public static final int RES_7F060174 = 2131100020;
    public static final int RES_7F0601B2 = 2131100082;
    public static final int RES_7F0601F3 = 2131100147;
    public static final int RES_7F0601CB = 2131100107;
    public static final int RES_7F0601C9 = 2131100105;
    public static final int RES_7F0601F1 = 2131100145;
    public static final int RES_7F0601BD = 2131100093;
    public static final int RES_7F0601E1 = 2131100129;
    public static final int RES_7F0601EE = 2131100142;
    public static final int RES_7F0601C1 = 2131100097;
    public static final int RES_7F0601C8 = 2131100104;
    public static final int RES_7F0601CF = 2131100111;
    public static final int RES_7F0601BF = 2131100095;
    public static final int RES_7F0601F0 = 2131100144;
    public static final int RES_7F0601D0 = 2131100112;
    public static final int RES_7F0601E6 = 2131100134;
    public static final int RES_7F0601F4 = 2131100148;
    public static final int RES_7F0601D9 = 2131100121;
    public static final int RES_7F0601DE = 2131100126;
    public static final int RES_7F0601B4 = 2131100084;
    public static final int RES_7F0601CA = 2131100106;
    public static final int RES_7F0601B3 = 2131100083;
    public static final int RES_7F0601C2 = 2131100098;
    public static final int RES_7F0601E2 = 2131100130;
    public static final int RES_7F0601A7 = 2131100071;
    public static final int RES_7F0601D3 = 2131100115;
    public static final int RES_7F0601BB = 2131100091;
    public static final int RES_7F0601E8 = 2131100136;
    public static final int RES_7F060184 = 2131100036;
    public static final int RES_7F0601D8 = 2131100120;
    public static final int RES_7F0601EA = 2131100138;
    public static final int RES_7F0601F7 = 2131100151;
    public static final int RES_7F0601BE = 2131100094;
    public static final int RES_7F0601C0 = 2131100096;
    public static final int RES_7F0601D6 = 2131100118;
    public static final int RES_7F0601D7 = 2131100119;
    public static final int RES_7F0601B7 = 2131100087;
    public static final int RES_7F0601E7 = 2131100135;
    public static final int RES_7F0601E3 = 2131100131;
    public static final int RES_7F0601D5 = 2131100117;
    public static final int RES_7F0601C5 = 2131100101;
    public static final int RES_7F0601C3 = 2131100099;
    public static final int RES_7F0601B9 = 2131100089;
    public static final int RES_7F0601F5 = 2131100149;
    public static final int RES_7F0601DB = 2131100123;
    public static final int RES_7F0601B8 = 2131100088;
    public static final int RES_7F0601CD = 2131100109;
    public static final int RES_7F0601EB = 2131100139;
    public static final int RES_7F060175 = 2131100021;
    public static final int RES_7F0601ED = 2131100141;
    public static final int RES_7F0601DA = 2131100122;
    public static final int RES_7F0601CE = 2131100110;
    public static final int RES_7F0601C6 = 2131100102;
    public static final int RES_7F060154 = 2131099988;
    public static final int RES_7F0601BA = 2131100090;
    public static final int RES_7F0601D2 = 2131100114;
    public static final int RES_7F0601E4 = 2131100132;
    public static final int RES_7F0601CC = 2131100108;
    public static final int RES_7F06017C = 2131100028;
    public static final int RES_7F0601F6 = 2131100150;
    public static final int RES_7F0601DC = 2131100124;
    public static final int RES_7F0601DF = 2131100127;
    public static final int RES_7F0601D4 = 2131100116;
    public static final int RES_7F0601E5 = 2131100133;
    public static final int RES_7F0601C4 = 2131100100;
    public static final int RES_7F0601A6 = 2131100070;
    public static final int RES_7F060155 = 2131099989;
    public static final int RES_7F0601EC = 2131100140;
    public static final int RES_7F06016C = 2131100012;
}
