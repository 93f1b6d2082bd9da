/*
 * A generic response envelope holding a status code, a message, an access token, a payload of type
 * T and two paging counts kept as strings. Its fields are package-private and it has no setters.
 */
package com.qualavia.healthcard.modulevideo.entity;

/**
 * @param <T> 具体返回数据，根据具体接口进行对应
 */
public class BaseResultEntity<T> {
    String access_token;
    String msg;
    int code;
    T data;
    String toalpage;
    String toalsize;

    public String getToalpage() {
        return toalpage;
    }

    public String getToalsize() {
        return toalsize;
    }

    /**
     * Success means exactly code 200. Any other code is a failure, including the int default of 0
     * when no code was set.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public T getData() {
        return data;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BaseResultEntity{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", access_token='" + access_token + '\'' +
                ", data=" + data +
                ", toalpage='" + toalpage + '\'' +
                ", toalsize='" + toalsize + '\'' +
                '}';
    }
}
