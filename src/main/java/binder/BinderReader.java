/*
 * Remote failures reach the caller as RemoteException; nothing here catches them.
 */
package binder;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Reads the OAID from a vendor service's binder.
 */
public interface BinderReader {

    String read(IBinder binder) throws RemoteException;
}
