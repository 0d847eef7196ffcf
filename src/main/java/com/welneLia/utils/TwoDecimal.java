package com.welneLia.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TwoDecimal {

    /** 1234.5 gives "1234.50". */
    public static String convert(double value) {
        return format("0.00", value);
    }

    /** 2.35 gives "2.4". */
    public static String singleDecimal(double value) {
        return format("0.0", value);
    }

    private static String format(String pattern, double value) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }
}
