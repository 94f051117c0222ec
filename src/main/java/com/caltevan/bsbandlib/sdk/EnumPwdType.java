/*
 * Two constants choosing whether a password is verified or modified.
 */
package com.caltevan.bsbandlib.sdk;

public enum EnumPwdType {
    TYPE_VERIFY_PASSWORD,
    TYPE_MODIFY_PASSWORD
}
