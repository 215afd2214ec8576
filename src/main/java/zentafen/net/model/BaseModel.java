/*
 * Generic response envelope holding a numeric code, a message and a typed data payload, with
 * getters, setters and a toString that prints all three.
 */
package zentafen.net.model;

import java.io.Serializable;

/**
 * Java serialization also writes the data field, so an instance only serializes when its T is
 * Serializable.
 */
public class BaseModel<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
