// Stand-in for the utility library's MessengerUtils: its server service relays messages to the
// clients that MessengerHandler (kind 2) registers; a subscriber in c.a gets the bundle sent to its key.
package com.blankj.utilcode.util;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.bridge.MessengerHandler;

import java.util.concurrent.ConcurrentHashMap;

public final class MessengerUtils {

    public interface MessageCallback {
        void messageCall(Bundle data);
    }

    public static class ServerService extends Service {

        public final ConcurrentHashMap<Integer, Messenger> a_6 = new ConcurrentHashMap<>();

        private final Messenger messenger = new Messenger(new MessengerHandler(this, 2));

        /** Sends a copy of the message to every registered client. */
        public void a(Message message) {
            for (Messenger client : a_6.values()) {
                try {
                    client.send(Message.obtain(message));
                } catch (RemoteException ignored) {
                }
            }
        }

        @Override
        public IBinder onBind(Intent intent) {
            return messenger.getBinder();
        }
    }
}
