package com.fq.bluetooth.entity;

/**
 * The server's reply: a code (200 on success), a message to show, and the data.
 */
public class ResultBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
