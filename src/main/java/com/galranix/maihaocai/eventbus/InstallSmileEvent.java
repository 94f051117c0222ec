/*
 * Empty marker class. Its type alone is the whole event.
 */
package com.galranix.maihaocai.eventbus;

public class InstallSmileEvent {
}
