/*
 * Integer error codes for an unknown method and for a bad parameter.
 */
package com.x.hybrid.wendu.dsbridge;

public class ExceptionCode {
    public final static int METHOD_NOT_FOUND = 10101;
    public final static int PARAM_ERROR = 10102;
}
