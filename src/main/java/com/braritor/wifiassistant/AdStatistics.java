package com.braritor.wifiassistant;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdStatistics {
    public static final String AD_TIMES_SUFFIX = "ad_times";
    public static final String AD_TIME_SUFFIX = "ad_time";
    public static final String STORED_TIME_SUFFIX = "stored_time";
    public static final String TIME_SUFFIX = "time";
    public static final String FLAG_SUFFIX = "flag";

    public static int getAdTimes(int i, String str) {
        return AppPrefs.getInt(i + "_" + str + "_" + AD_TIMES_SUFFIX, 0);
    }

    public static long getStoredTimeById(int i) {
        return getTimeByKey(String.valueOf(i));
    }

    public static void setAdTime(int i, String str, long j) {
        AppPrefs.putLong(i + "_" + str + "_" + AD_TIME_SUFFIX, j);
    }

    public static void setStoredTime(String str, long j) {
        AppPrefs.putLong(str + "_" + STORED_TIME_SUFFIX, j);
    }

    public static void resetDailyAdCounters() {
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (!format.equals(AppPrefs.getString("KEY_RECORD_AD_DATE"))) {
            AppPrefs.putString("KEY_RECORD_AD_DATE", format);
            AppPrefs.putInt("KEY_RECORD_AD_INNER_TIMES", 0);
            AppPrefs.putInt("KEY_RECORD_AD_OUTER_TIMES", 0);
            AppPrefs.putInt("KEY_RECORD_AD_ALL_TIMES", 0);
        }
    }

    public static void reportAllAdCount() {
        int count = AppPrefs.getInt("KEY_RECORD_AD_ALL_TIMES", 0) + 1;
        if (count > 24) {
            EventLogger.logEvent("", false);
        } else if (count > 16) {
            EventLogger.logEvent("", false);
        } else if (count > 8) {
            EventLogger.logEvent("fn_all_adcnt_8+", false);
        }
        AppPrefs.putInt("KEY_RECORD_AD_ALL_TIMES", count);
    }

    public static void recordAdEvent(String str, String str2) {
        if (StringResolver.resolve("").equals(str)) {
            recordAdImpression(100001, str, str2);
        } else if (StringResolver.resolve("").equals(str)) {
            recordAdImpression(100002, str, str2);
        } else if (StringResolver.resolve("").equals(str)) {
            recordAdImpression(100003, str, str2);
        }
    }

    public static long getStoredTimeByKey(int i) {
        return getStoredTimeByName(String.valueOf(i));
    }

    public static void setTimeForKey(String str, long j) {
        AppPrefs.putLong(str + "_" + TIME_SUFFIX, j);
    }

    public static void setTimeById(int i, long j) {
        setStoredTime(String.valueOf(i), j);
    }

    public static void recordAdImpression(int i, String str, String str2) {
        setAdTimes(i, str2, getAdTimes(i, str2) + 1);
        if (getAdTimes(i, str2) == 1) {
            setAdTime(i, str2, System.currentTimeMillis());
        }
    }

    public static long getAdTimeStamp(int i, String str) {
        return AppPrefs.getLong(i + "_" + str + "_" + AD_TIME_SUFFIX);
    }

    public static long getStoredTimeByName(String str) {
        return AppPrefs.getLong(str + "_" + STORED_TIME_SUFFIX);
    }

    public static void recordOuterAd() {
        resetDailyAdCounters();
        int count = AppPrefs.getInt("KEY_RECORD_AD_OUTER_TIMES", 0) + 1;
        if (count > 24) {
            EventLogger.logEvent("", true);
        } else if (count > 16) {
            EventLogger.logEvent("", true);
        } else if (count > 8) {
            EventLogger.logEvent("fn_out_adcnt_8+", true);
        }
        AppPrefs.putInt("KEY_RECORD_AD_OUTER_TIMES", count);
        reportAllAdCount();
    }

    public static int getAdFlag(String str) {
        return AppPrefs.getInt(str + "_" + FLAG_SUFFIX);
    }

    public static void setAdFlag(String str, int i) {
        AppPrefs.putInt(str + "_" + FLAG_SUFFIX, i);
    }

    public static void resetAdCount(String str, String str2) {
        if (StringResolver.resolve("").equals(str)) {
            setAdTimes(100001, str2, 0);
        } else if (StringResolver.resolve("").equals(str)) {
            setAdTimes(100002, str2, 0);
        } else if (StringResolver.resolve("").equals(str)) {
            setAdTimes(100003, str2, 0);
        }
    }

    public static void setAdTimes(int i, String str, int i2) {
        AppPrefs.putInt(i + "_" + str + "_" + AD_TIMES_SUFFIX, i2);
    }

    public static long getTimeByKey(String str) {
        return AppPrefs.getLong(str + "_" + TIME_SUFFIX);
    }

    public static void setTimeByIdValue(int i, long j) {
        setTimeForKey(String.valueOf(i), j);
    }

    public static void recordInnerAd() {
        resetDailyAdCounters();
        int count = AppPrefs.getInt("KEY_RECORD_AD_INNER_TIMES", 0) + 1;
        if (count > 24) {
            EventLogger.logEvent("fn_in_adcnt_24+", false);
        } else if (count > 16) {
            EventLogger.logEvent("fn_in_adcnt_16+", false);
        } else if (count > 8) {
            EventLogger.logEvent("fn_in_adcnt_8+", false);
        }
        AppPrefs.putInt("KEY_RECORD_AD_INNER_TIMES", count);
        reportAllAdCount();
    }

    public static void setFlagById(int i, int i2) {
        setAdFlag(String.valueOf(i), i2);
    }
}
