// Stand-in for the utility library's subscriber registry of MessengerUtils, by key.
package com.blankj.utilcode.util;

import java.util.concurrent.ConcurrentHashMap;

public final class c {

    public static final ConcurrentHashMap<String, MessengerUtils.MessageCallback> a = new ConcurrentHashMap<>();
}
