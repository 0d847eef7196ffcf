// Stand-in for ExoPlayer com.google.android.exoplayer2.trackselection.DefaultTrackSelector (the stand-in player
// has no tracks to choose, so parameters are accepted and change nothing).
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector {
    public DefaultTrackSelector(Context context) {
    }

    public ParametersBuilder buildUponParameters() { return new ParametersBuilder(); }

    public void setParameters(ParametersBuilder parametersBuilder) {
    }

    public static final class ParametersBuilder {
        public ParametersBuilder setMaxVideoSizeSd() { return this; }
    }
}
