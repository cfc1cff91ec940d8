/*
 * Common base for parsed responses; its tag is transient, so gson neither reads nor writes it.
 */
package com.leyun.core.net;

/**
 * Base of every parsed response. The tag is the request's tag, copied after parsing.
 */
public class Result {

    public transient Object tag;

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
