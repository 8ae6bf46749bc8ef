package com.melverex.professional.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps its most recently used entries, at most MAX_ENTRIES, dropping the eldest.
 */
public class LRULinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private static final int MAX_ENTRIES = 10;

    public LRULinkedHashMap() {
        // The third argument selects access order, so get and put both make an entry the most
        // recent. 16 and 0.75 are the usual capacity and load factor.
        super(16, 0.75f, true);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after each insert. Putting an 11th distinct key evicts the least recently used
        // one.
        return size() > MAX_ENTRIES;
    }
}
