/*
 * Whether the picker lets the user pick one file or several.
 */
package com.brivitro.framework.photo.type;

/**
 * 单选或多选
 */
public enum ImageSwitchType {
    MULTI,
    SINGLE
}
