package com.lt.zhongshangliancai.net.exception;

/**
 * A failed call: the server's refusal (its result code and resultNote) or a failure on the way.
 */
public class ApiException extends Exception {

    private final int result;

    public ApiException(int result, String message) {
        super(message);
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
