package com.brivitro.framework.photo;

/**
 * 选择器模式：SELECT 选择并返回文件；HEAD 头像模式，点击图片进入编辑
 */
public enum PhotoType {
    SELECT,
    HEAD
}
