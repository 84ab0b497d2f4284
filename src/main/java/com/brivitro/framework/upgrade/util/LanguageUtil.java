/*
 * Returns the default locale as language_country, for example en_US.
 */
package com.brivitro.framework.upgrade.util;

import java.util.Locale;

public class LanguageUtil {
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
