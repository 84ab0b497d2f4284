package com.teltera.cuckoo.fapp.common.tools;

import android.text.Html;

/**
 * HTML (a news summary) as plain text: tags dropped, entities decoded, ends trimmed.
 */
public class HtmlToTextUtil {
    public static CharSequence htmlToText(String html) {
        if (html == null) return "";
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
