// Stand-in for Firebase Instance ID (firebase-iid): Google's push-token service.
package com.google.firebase.iid;

/**
 * No getId here, unlike the real interface.
 */
public interface InstanceIdResult {
    String getToken();
}
