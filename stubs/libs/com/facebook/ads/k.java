/*
 * Ad service stand-in (not rebuilt): the interstitial ad listener: d(ad) displayed,
 * e(ad) dismissed.
 */
package com.facebook.ads;

public interface k extends d {
    void d(a_2 ad);

    void e(a_2 ad);
}
