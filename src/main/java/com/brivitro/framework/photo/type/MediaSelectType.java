/*
 * Which media kinds are scanned: images, videos, or both.
 */
package com.brivitro.framework.photo.type;

/**
 * 扫描的媒体类型：图片、视频或全部
 */
public enum MediaSelectType {
    PHOTO,
    VIDEO,
    ALL
}
