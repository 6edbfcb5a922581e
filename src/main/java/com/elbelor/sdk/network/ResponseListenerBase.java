/*
 * Empty abstract base that gives listener classes a common ResponseListener supertype.
 */
package com.elbelor.sdk.network;

public abstract class ResponseListenerBase implements ResponseListener {
}
