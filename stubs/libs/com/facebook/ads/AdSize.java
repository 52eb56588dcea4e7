/*
 * Ad service stand-in (not rebuilt): banner sizes.
 */
package com.facebook.ads;

/**
 * Only BANNER_HEIGHT_50 exists here; the SDK also has sizes such as BANNER_HEIGHT_90.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
