package com.privivio.beast.domain.common;

/**
 * Request body sent to the server, serialized as {"data": ...}.
 */
public class Request<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
