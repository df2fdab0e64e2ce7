package com.privivio.beast.domain.common;

/**
 * Response body received from the server, read from {"data": ...}.
 */
public class Response<T> {
    private T data;

    public T getData() {
        return data;
    }
}
