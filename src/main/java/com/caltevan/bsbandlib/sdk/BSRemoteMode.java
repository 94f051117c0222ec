package com.caltevan.bsbandlib.sdk;

/**
 * The band as a remote control: the mode entered (its code goes to the band) and the key events it
 * sends back.
 */
public class BSRemoteMode {

    public enum RemoteMode {
        REMOTE_MODE_PHOTO((byte) 0x01);

        private final byte mode;

        RemoteMode(byte mode) {
            this.mode = mode;
        }

        public byte getMode() {
            return mode;
        }
    }

    public enum RemoteEvent {
        REMOTE_EVENT_CLICK
    }
}
