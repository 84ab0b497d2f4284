package com.brivitro.framework.zmas.base.util;

import java.util.UUID;

public class UuidUtil {

    /** The first 8 hex digits of a random UUID. */
    public static String getShortUuid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }
}
