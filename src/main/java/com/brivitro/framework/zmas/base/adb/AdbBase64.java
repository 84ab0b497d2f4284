/*
 * Contract for turning a byte array into a Base64 string.
 */
package com.brivitro.framework.zmas.base.adb;

/**
 * base64 编码接口
 */
public interface AdbBase64 {
    String encodeToString(byte data[]);
}
