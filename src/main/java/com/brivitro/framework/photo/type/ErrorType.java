/*
 * The two values the picker uses to say why a file could not be selected.
 */
package com.brivitro.framework.photo.type;

/**
 * 选择失败的原因：文件超过大小限制，或超过可选数量
 */
public enum ErrorType {
    FILE_MAX_SIZE,
    MAX_COUNT
}
