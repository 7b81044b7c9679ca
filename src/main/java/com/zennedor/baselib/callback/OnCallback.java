package com.zennedor.baselib.callback;

/**
 * Single-value result callback. A Java interface so Kotlin callers may override with T or T? and
 * may pass a lambda.
 */
public interface OnCallback<T> {
    void callback(T t);
}
