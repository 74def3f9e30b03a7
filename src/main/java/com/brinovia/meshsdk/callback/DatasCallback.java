/*
 * Receives a whole list of query results of type T in one call.
 */
package com.brinovia.meshsdk.callback;

import java.util.List;

public interface DatasCallback<T>{
    void onQueryCompleted(List<T> datas);
}
