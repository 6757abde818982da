// Stand-in for Facebook Audience Network (com.facebook.ads): an ad handle, see README.
package com.facebook.ads;

/**
 * No methods here; the real Ad declares destroy() and getPlacementId().
 */
public interface Ad {
}
