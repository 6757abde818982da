// Stand-in for Facebook Audience Network (com.facebook.ads): an ad error, see README.
package com.facebook.ads;

/**
 * Carries nothing; the real AdError gives getErrorCode() and getErrorMessage().
 */
public class AdError {
}
