package com.welneLia.constant;

import java.util.Arrays;
import java.util.List;

public class Constant {
    /** Upper-case names of the zones that make up Delhi NCR; deals and Dineout treat them as one city. */
    public static final List<String> childZoneList = Arrays.asList(
            "NCR", "DELHI", "NEW DELHI", "NOIDA", "GREATER NOIDA", "GURGAON", "GURUGRAM", "GHAZIABAD", "FARIDABAD");
}
