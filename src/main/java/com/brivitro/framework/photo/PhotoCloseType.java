/*
 * Picks whether the picker's close button shows an icon or a text.
 */
package com.brivitro.framework.photo;

/**
 * 选择器关闭按钮的样式：图标或文字
 */
public enum PhotoCloseType {
    ICON,
    TEXT
}
