// Stand-in for play-services-gcm com.google.android.gms.gcm.GcmNetworkManager: the task result codes.
package com.google.android.gms.gcm;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;
}
