/*
 * Stand-in for one of Universal Image Loader's memory caches, under the shrunk name the app calls:
 * a cache of weakly held bitmaps.
 */
package com.c.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

public class c extends WeakMemoryCache {
}
