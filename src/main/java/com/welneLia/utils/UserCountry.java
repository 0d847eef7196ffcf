package com.welneLia.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class UserCountry {

    /** Lower-case ISO code from the SIM, else the network, else the device locale; "" if none. */
    public static String userCountryIsoCode(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String sim = tm.getSimCountryIso();
                if (sim != null && sim.length() == 2) return sim.toLowerCase(Locale.US);
                if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    String network = tm.getNetworkCountryIso();
                    if (network != null && network.length() == 2) return network.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }
}
