// Stand-in for the Kingdee Cosmic platform: the answer of a web API, returned as JSON.
package kd.bos.entity.api;

public class ApiResult {

    private boolean success;

    private String errorCode;

    private String message;

    private Object data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
