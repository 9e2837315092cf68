/*
 * Keeps ad bookkeeping in AppPrefs under keys built as "<id or key>_<suffix>". Per placement it
 * stores impression counts and the time of the first impression; it also stores generic time,
 * stored-time and flag values, and three daily counters for inner, outer and combined ads.
 * recordInnerAd and recordOuterAd first roll the daily counters over when the local date changes,
 * then bump their own counter, log a threshold event and pass on to reportAllAdCount for the
 * combined total. recordAdImpression and resetAdCount map a placement name to a numeric placement
 * id before touching the per-placement count.
 */
package com.braritor.wifiassistant;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdStatistics {
    /**
     * Suffixes go after an underscore: placement id 100001 with ad type "banner" gives the count
     * key "100001_banner_ad_times" and the first-impression time key "100001_banner_ad_time".
     */
    public static final String AD_TIMES_SUFFIX = "ad_times";
    public static final String AD_TIME_SUFFIX = "ad_time";
    public static final String STORED_TIME_SUFFIX = "stored_time";
    public static final String TIME_SUFFIX = "time";
    public static final String FLAG_SUFFIX = "flag";

    public static int getAdTimes(int placeId, String adType) {
        return AppPrefs.getInt(placeId + "_" + adType + "_" + AD_TIMES_SUFFIX, 0);
    }

    /**
     * The id variants turn the id into a string, so id 7 and the key "7" read and write the same
     * "7_time" entry.
     */
    public static long getTimeById(int id) {
        return getTimeByKey(String.valueOf(id));
    }

    public static void setAdTime(int placeId, String adType, long time) {
        AppPrefs.putLong(placeId + "_" + adType + "_" + AD_TIME_SUFFIX, time);
    }

    public static void setStoredTime(String key, long time) {
        AppPrefs.putLong(key + "_" + STORED_TIME_SUFFIX, time);
    }

    /**
     * Compares today's date, formatted in the device's default time zone, with the stored one. On
     * any difference it saves today and zeroes all three daily counters, so counts never carry
     * over from an earlier date.
     */
    public static void resetDailyAdCounters() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (!today.equals(AppPrefs.getString("KEY_RECORD_AD_DATE"))) {
            AppPrefs.putString("KEY_RECORD_AD_DATE", today);
            AppPrefs.putInt("KEY_RECORD_AD_INNER_TIMES", 0);
            AppPrefs.putInt("KEY_RECORD_AD_OUTER_TIMES", 0);
            AppPrefs.putInt("KEY_RECORD_AD_ALL_TIMES", 0);
        }
    }

    /**
     * Increments the combined daily count and logs by bracket of the new value: 9 to 16, 17 to 24,
     * and 25 and up. An event fires on every call past 8, not only when a bracket is entered. The
     * date is not rolled over here, so callers reset first, as recordInnerAd and recordOuterAd do.
     */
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

    /**
     * Only names equal to one of the three resolved strings map to ids 100001 to 100003; any other
     * name records nothing.
     */
    public static void recordAdEvent(String placeName, String adType) {
        if (StringResolver.resolve("").equals(placeName)) {
            recordAdImpression(100001, placeName, adType);
        } else if (StringResolver.resolve("").equals(placeName)) {
            recordAdImpression(100002, placeName, adType);
        } else if (StringResolver.resolve("").equals(placeName)) {
            recordAdImpression(100003, placeName, adType);
        }
    }

    public static long getStoredTimeById(int id) {
        return getStoredTimeByName(String.valueOf(id));
    }

    public static void setTimeForKey(String key, long time) {
        AppPrefs.putLong(key + "_" + TIME_SUFFIX, time);
    }

    public static void setStoredTimeById(int id, long time) {
        setStoredTime(String.valueOf(id), time);
    }

    /**
     * Writes the incremented count, then reads it back. A count of exactly 1 means this is the
     * first impression since the count was last zeroed, and only then is the current time saved as
     * the placement's start time.
     */
    public static void recordAdImpression(int placeId, String placeName, String adType) {
        setAdTimes(placeId, adType, getAdTimes(placeId, adType) + 1);
        if (getAdTimes(placeId, adType) == 1) {
            setAdTime(placeId, adType, System.currentTimeMillis());
        }
    }

    public static long getAdTimeStamp(int placeId, String adType) {
        return AppPrefs.getLong(placeId + "_" + adType + "_" + AD_TIME_SUFFIX);
    }

    public static long getStoredTimeByName(String key) {
        return AppPrefs.getLong(key + "_" + STORED_TIME_SUFFIX);
    }

    /**
     * Counts outer ads for today and logs in the same 8/16/24 brackets with true as the second
     * argument. It then stores the count and adds this ad to the combined total.
     */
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

    public static int getAdFlag(String key) {
        return AppPrefs.getInt(key + "_" + FLAG_SUFFIX);
    }

    public static void setAdFlag(String key, int flag) {
        AppPrefs.putInt(key + "_" + FLAG_SUFFIX, flag);
    }

    /**
     * Zeroing the count means the next recordAdImpression for this placement and type stores a
     * fresh start time; unrecognised names change nothing.
     */
    public static void resetAdCount(String placeName, String adType) {
        if (StringResolver.resolve("").equals(placeName)) {
            setAdTimes(100001, adType, 0);
        } else if (StringResolver.resolve("").equals(placeName)) {
            setAdTimes(100002, adType, 0);
        } else if (StringResolver.resolve("").equals(placeName)) {
            setAdTimes(100003, adType, 0);
        }
    }

    public static void setAdTimes(int placeId, String adType, int times) {
        AppPrefs.putInt(placeId + "_" + adType + "_" + AD_TIMES_SUFFIX, times);
    }

    public static long getTimeByKey(String key) {
        return AppPrefs.getLong(key + "_" + TIME_SUFFIX);
    }

    public static void setTimeById(int id, long time) {
        setTimeForKey(String.valueOf(id), time);
    }

    /**
     * Same flow as recordOuterAd, for inner ads logged with false. For example, the 20th inner ad
     * of a day logs "fn_in_adcnt_16+" and then bumps the combined total.
     */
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

    public static void setFlagById(int id, int flag) {
        setAdFlag(String.valueOf(id), flag);
    }
}
