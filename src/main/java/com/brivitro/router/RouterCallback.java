package com.brivitro.router;

/**
 * Steps of {@link ZRouter#open}: beforeOpen returning true stops the opening; notFound when no page
 * has the URL; afterOpen once the page is started.
 */
public interface RouterCallback {
    boolean beforeOpen(String url);

    void notFound(String url);

    void afterOpen(String url);
}
