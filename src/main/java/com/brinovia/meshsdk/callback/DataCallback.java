/*
 * Receives one query result of type T through its single method.
 */
package com.brinovia.meshsdk.callback;

/**
 * @Classname DataCallback
 */
public interface DataCallback<T> {
    void onQueryCompleted(T data);
}
