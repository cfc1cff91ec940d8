package com.leyun.ads.core.conf;

import com.leyun.core.net.Result;

/**
 * The ad network configuration that HttpClient.postForm's response parses to.
 */
public class LeyunAdNetworkConf extends Result {
}
