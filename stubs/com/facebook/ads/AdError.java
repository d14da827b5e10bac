// Stand-in for the Audience Network ad SDK, which the registries here do not serve: no ad service.
package com.facebook.ads;

/**
 * Carries no error code or message here, unlike the SDK's AdError, which provides getErrorCode and
 * getErrorMessage.
 */
public class AdError {
}
