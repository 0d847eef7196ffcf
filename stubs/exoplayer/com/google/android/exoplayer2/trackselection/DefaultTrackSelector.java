// Stand-in for ExoPlayer com.google.android.exoplayer2.trackselection.DefaultTrackSelector (nothing to select here).
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector {
    public DefaultTrackSelector(Context context) {
    }
}
