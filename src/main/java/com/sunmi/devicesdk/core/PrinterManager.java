package com.sunmi.devicesdk.core;

/**
 * Printer side of the device SDK, torn down by {@link DeviceManager#destroy()}. Nothing in the tree
 * opens a printer through it, so it holds no state and destroy has nothing to release.
 */
public class PrinterManager {

    private PrinterManager() {
    }

    public static PrinterManager getInstance() {
        return SingletonContainer.instance;
    }

    private static class SingletonContainer {
        private static PrinterManager instance = new PrinterManager();
    }

    public void destroy() {
    }
}
