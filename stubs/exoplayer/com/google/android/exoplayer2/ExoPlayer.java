// Stand-in for ExoPlayer com.google.android.exoplayer2.ExoPlayer: keeps the player's state (media, prepared,
// playing) without producing sound.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class ExoPlayer {
    private MediaItem mediaItem;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean released;

    private ExoPlayer() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) { return this; }

        public ExoPlayer build() { return new ExoPlayer(); }
    }

    public void setMediaItem(MediaItem mediaItem) { this.mediaItem = mediaItem; }

    public void prepare() { prepared = mediaItem != null && !released; }

    public boolean getPlayWhenReady() { return playWhenReady; }

    public void setPlayWhenReady(boolean playWhenReady) { this.playWhenReady = playWhenReady; }

    public void play() { setPlayWhenReady(true); }

    /**
     * Turns true as soon as prepare succeeds and play is requested; the real player also waits
     * until it reaches its ready state.
     */
    public boolean isPlaying() { return prepared && playWhenReady; }

    /** Nothing is played, so there is no position to move. */
    public void seekTo(long positionMs) {
    }

    public void stop() { prepared = false; }

    public void release() {
        released = true;
        prepared = false;
    }
}
