// Stand-in for VolleyPlus com.android.volley.Cache: cached answers by cache key.
package com.android.volley;

import java.util.Map;

public interface Cache {
    Entry get(String key);

    void put(String key, Entry entry);

    /** Expires the entry, so the next request for it goes to the server. */
    void invalidate(String key, boolean fullExpire);

    void remove(String key);

    class Entry {
        public byte[] data;
        public Map<String, String> responseHeaders;
        public long ttl;

        public boolean isExpired() { return ttl < System.currentTimeMillis(); }
    }
}
