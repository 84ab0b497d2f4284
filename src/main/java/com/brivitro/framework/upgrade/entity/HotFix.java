package com.brivitro.framework.upgrade.entity;

/**
 * 热修复信息（服务端 hotfixDtoList 的元素）
 */
public class HotFix {
}
