// Stand-in for the Sunmi printer library's InnerPrinterCallback: told when the inner printer service is bound and unbound.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {
    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
