/*
 * Stand-in for the UtoVR player SDK (com.utovr.player) UVMediaType: the kind of source given to
 * UVMediaPlayer.setSource. The app only plays MP4.
 */
package com.utovr.player;

public enum UVMediaType {
    UVMEDIA_TYPE_MP4
}
