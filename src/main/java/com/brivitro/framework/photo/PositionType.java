/*
 * Used by PhotoConfig, where TOP is the default.
 */
package com.brivitro.framework.photo;

/**
 * 列表加载后停留的位置
 */
public enum PositionType {
    TOP,
    BOTTOM
}
