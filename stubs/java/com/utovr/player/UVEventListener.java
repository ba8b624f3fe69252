/*
 * Stand-in for the UtoVR player SDK (com.utovr.player) UVEventListener: the player's state
 * changes (3 buffering, 4 ready, 5 ended) and errors, on the main thread.
 */
package com.utovr.player;

public interface UVEventListener {

    void onStateChanged(int playbackState);

    void onError(Exception e, int errType);

    void onVideoSizeChanged(int width, int height);
}
