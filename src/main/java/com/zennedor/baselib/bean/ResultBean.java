package com.zennedor.baselib.bean;

/**
 * Response envelope {code, msg, data} filled by Gson. code 200 means the call succeeded; any other
 * code carries the reason in msg.
 */
public class ResultBean<T> {

    /**
     * 成功状态码
     */
    public static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
