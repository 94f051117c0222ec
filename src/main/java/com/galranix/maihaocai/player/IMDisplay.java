/*
 * Playback target that supplies a surface holder and view and also receives playback callbacks.
 */
package com.galranix.maihaocai.player;

import android.view.SurfaceHolder;
import android.view.View;

public interface IMDisplay extends IMPlayListener
{
	SurfaceHolder getHolder();
	
	View getDisplayView();
}
