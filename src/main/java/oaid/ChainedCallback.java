/*
 * Asks whether this source supports OAID, then fetches it into an OaidCallback.
 */
package oaid;

import continuations.OaidCallback;

/**
 * One way of reading the OAID.
 */
public interface ChainedCallback {

    boolean isOaidSupported();

    void fetchOaid(OaidCallback callback);
}
