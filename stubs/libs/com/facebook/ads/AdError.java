/*
 * Ad service stand-in (not rebuilt): an ad error. The stand-in's loads never fail.
 */
package com.facebook.ads;

/**
 * This class has no code or message, unlike the SDK's AdError, which gives getErrorCode and
 * getErrorMessage.
 */
public class AdError {
}
