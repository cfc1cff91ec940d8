/*
 * One remote call made on a binder that returns a string result.
 */
package binder;

import android.os.IBinder;
import android.os.RemoteException;

public interface BinderCall {

    String call(IBinder binder) throws RemoteException;
}
