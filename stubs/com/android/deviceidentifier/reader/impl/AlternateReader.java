// Stand-in for the device identifier library's AlternateReader: the state of ReaderBase alone.
package com.android.deviceidentifier.reader.impl;

import core.ReaderBase;

public class AlternateReader extends ReaderBase {
}
