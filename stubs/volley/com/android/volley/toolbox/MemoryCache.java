// Part of the VolleyPlus stand-in: the request queue's cache, held in memory.
package com.android.volley.toolbox;

import com.android.volley.Cache;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache implements Cache {
    private final Map<String, Entry> entries = new HashMap<>();

    @Override
    public synchronized Entry get(String key) { return entries.get(key); }

    @Override
    public synchronized void put(String key, Entry entry) { entries.put(key, entry); }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = entries.get(key);
        if (entry != null) entry.ttl = 0;
    }

    @Override
    public synchronized void remove(String key) { entries.remove(key); }
}
