package com.welneLia.utils;

import java.util.TimeZone;

public class GMTDeviation {

    /** The device time zone's current offset from UTC in milliseconds, daylight saving included. */
    public static long getCurrentTimezoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }
}
