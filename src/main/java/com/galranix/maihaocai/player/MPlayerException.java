package com.galranix.maihaocai.player;

/**
 * 播放器异常
 */
public class MPlayerException extends Exception {
}
