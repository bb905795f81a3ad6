package com.tornevik.foodtruckapp.models;

/**
 * The error flag, message and code a vendor API call answers with.
 */
public class ApiResultInfo {
    private boolean error;
    private String message;
    private String code;

    public void setError(boolean error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ApiResultInfo{error=" + error + ", message=" + message + ", code=" + code + "}";
    }
}
