package com.brivitro.framework.zmas.log;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kind of a ZMAS log entry; "Default" unless the caller names one (e.g. "ZRNException").
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef(open = true, value = {"Default"})
public @interface LogType {
}
