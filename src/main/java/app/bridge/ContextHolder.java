/*
 * Keeps a Context in a final field for later use.
 */
package app.bridge;

import android.content.Context;

/**
 * 上下文 持有
 */
public final class ContextHolder {
    public final Context context;
    public ContextHolder(Context context) { this.context = context; }
}
