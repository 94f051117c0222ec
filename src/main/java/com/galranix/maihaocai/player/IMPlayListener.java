/*
 * Callbacks that pass along the player whose playback started, paused, resumed or completed.
 */
package com.galranix.maihaocai.player;

public interface IMPlayListener
{
	void onStart(IMPlayer player);
	
	void onPause(IMPlayer player);
	
	void onResume(IMPlayer player);
	
	void onComplete(IMPlayer player);
	
}
