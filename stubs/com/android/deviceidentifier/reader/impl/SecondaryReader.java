// Stand-in for the device identifier library's SecondaryReader: the state of ReaderBase alone.
package com.android.deviceidentifier.reader.impl;

import core.ReaderBase;

public class SecondaryReader extends ReaderBase {
}
