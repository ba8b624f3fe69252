/*
 * Stand-in for the UtoVR player SDK (com.utovr.player) UVPlayerCallBack: implemented by the
 * activity that builds the UVMediaPlayer (VideoBaseActivity).
 */
package com.utovr.player;

public interface UVPlayerCallBack {

    /**
     * The player is ready to take a source (init, listener, setSource). Called on the main thread
     * after the player is built, never from within its constructor.
     */
    void createEnv();

    /** The playing position in milliseconds, on the main thread, about once a second while playing. */
    void updateProgress(long position);
}
