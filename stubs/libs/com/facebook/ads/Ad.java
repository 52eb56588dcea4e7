/*
 * Ad service stand-in (not rebuilt): an ad, as the listeners receive it.
 */
package com.facebook.ads;

public interface Ad {
}
