/*
 * Mutable call outcome: success(...) marks it successful and stores data and message, while
 * error(...) marks failure and sets only the message.
 */
package com.selriza.bean;

/**
 * @Description: 调用结果
 */
public class Result {

    private boolean success;
    private Object data;
    private String msg;

    public void success(Object data, String msg) {
        this.success = true;
        this.data = data;
        this.msg = msg;
    }

    /**
     * Data is left untouched, so a Result that succeeded and then errors still returns the old
     * data.
     */
    public void error(String msg) {
        this.success = false;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
