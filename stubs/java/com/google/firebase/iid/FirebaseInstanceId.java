// Stand-in for Firebase Instance ID (firebase-iid): Google's push-token service; the token is the setting stub.fcm.token, or a new random one, kept until deleteInstanceId.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null) token = System.getProperty("stub.fcm.token", UUID.randomUUID().toString());
        String current = token;
        return Tasks.forResult(() -> current);
    }

    /**
     * Never throws here; the real call blocks and can throw IOException.
     */
    public synchronized void deleteInstanceId() {
        token = null;
    }
}
