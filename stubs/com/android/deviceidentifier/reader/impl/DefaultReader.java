// Stand-in for the device identifier library's DefaultReader: the state of ReaderBase alone.
package com.android.deviceidentifier.reader.impl;

import core.ReaderBase;

public class DefaultReader extends ReaderBase {
}
