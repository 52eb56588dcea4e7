/*
 * Stand-in for Universal Image Loader's ImageLoaderConfiguration and its builder, under the shrunk
 * names the app calls.
 */
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class e_2 {
    final ImageLoaderConfiguration configuration;

    e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a {
        private final ImageLoaderConfiguration.Builder builder;

        public a(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** Default display options. */
        public a a(c_2 options) {
            builder.defaultDisplayImageOptions(options.options);
            return this;
        }

        /** Memory cache. */
        public a a(MemoryCache memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        /** Disk cache size in bytes. */
        public a a(int diskCacheSize) {
            builder.diskCacheSize(diskCacheSize);
            return this;
        }

        /** Builds the configuration. */
        public e_2 a() {
            return new e_2(builder.build());
        }
    }
}
