/*
 * Keeps one shared, thread-safe map from a page object to its argument map, matched by the page's
 * own equals and hashCode.
 */
package com.brivitro.framework.zmas.cat.page;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Arguments attached to a page object, sent with its page metric.
 */
public class PageArgManager {
    private static final PageArgManager instance = new PageArgManager();

    /**
     * An entry stays until put with null or remove is called for its page, and the page stays
     * reachable from here meanwhile.
     */
    private final Map<Object, Map<String, Object>> args = new ConcurrentHashMap<>();

    public static PageArgManager getInstance() {
        return instance;
    }

    public Map<String, Object> get(Object page) {
        return page == null ? null : args.get(page);
    }

    public void put(Object page, Map<String, Object> pageArgs) {
        if (page == null) {
            return;
        }
        // ConcurrentHashMap rejects null values, so a null pageArgs clears the entry instead of
        // being stored.
        if (pageArgs == null) {
            args.remove(page);
        } else {
            args.put(page, pageArgs);
        }
    }

    public void remove(Object page) {
        if (page != null) {
            args.remove(page);
        }
    }
}
