// Stand-in for the ZQ serial scale SDK (zqebsdk): no serial port, the platter's reading is set by a run or test through setWeight.
package com.zqebsdk;

import android.content.Context;

import java.util.Locale;

public class zqebsdk {
    private static volatile int sStatus;
    private static volatile double sGross;
    private static volatile double sTare;
    private static volatile boolean sConnected;

    /**
     * Sets the scale's reading: status (0 stable, 1 settling, 2 over range or not zero, -1 port,
     * -2 base off, -3 data error), net and tare in kg.
     */
    public static void setWeight(int status, double net, double tare) {
        sStatus = status;
        sTare = tare;
        sGross = net + tare;
    }

    public static String SDK_Version() {
        return "zqebsdk stand-in";
    }

    public int EB_Connect(String port, Context context) {
        sConnected = true;
        return 0;
    }

    /**
     * Returns {status, net, tare} with weights as "0.000kg"; only {"-1"} while disconnected.
     */
    public String[] EB_GetWeightTare() {
        if (!sConnected) {
            return new String[]{"-1"};
        }
        double tare = sTare;
        return new String[]{String.valueOf(sStatus), format(sGross - tare), format(tare)};
    }

    private static String format(double kg) {
        return String.format(Locale.ROOT, "%.3fkg", kg);
    }

    public void EB_SetZero() {
        sGross = 0;
        sTare = 0;
    }

    public void EB_SetNetWeight() {
        sTare = sGross;
    }

    public void EB_ClearTare() {
        sTare = 0;
    }

    public void EB_SetTare(double tare) {
        sTare = tare;
    }

    public void EB_Disconnect() {
        sConnected = false;
    }
}
