// Stand-in for play-services-gcm com.google.android.gms.gcm.GoogleCloudMessaging (tokens come from InstanceID).
package com.google.android.gms.gcm;

import android.content.Context;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
    private static final GoogleCloudMessaging INSTANCE = new GoogleCloudMessaging();

    /**
     * Ignores context, unlike the library, which keeps it.
     */
    public static GoogleCloudMessaging getInstance(Context context) { return INSTANCE; }
}
