/*
 * Player contract to set a source and display, play, pause, and relay lifecycle events; setSource
 * and play may throw MPlayerException.
 */
package com.galranix.maihaocai.player;

public interface IMPlayer {
    void setSource(String path, int type) throws MPlayerException;

    void setDisplay(IMDisplay surfaceHolder);

    void play() throws MPlayerException;

    void pause();

    void onPause();

    void onResume();

    void onDestroy();
}
