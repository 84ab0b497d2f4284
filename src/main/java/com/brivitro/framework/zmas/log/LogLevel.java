package com.brivitro.framework.zmas.log;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Level of a ZMAS log entry: 0 info, 1 warn, 2 error.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1, 2})
public @interface LogLevel {
}
