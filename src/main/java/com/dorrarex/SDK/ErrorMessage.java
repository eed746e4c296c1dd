/*
 * Error format strings; toString returns the raw format, so a value can be passed straight to
 * SdkLog.
 */
package com.dorrarex.SDK;

/**
 * 错误信息：每个值的文字是 SdkLog.error 的格式
 */
public enum ErrorMessage {
    FILE_ERROR_CREATE("can't create file %s"),
    /**
     * Takes a string, an int and a string; a wrong argument type makes SdkLog append the arguments
     * instead of formatting them.
     */
    DOWNLOAD_ERROR_REQUEST_FAILED("request [%s] failed, statusCode: %d, response: %s"),
    DOWNLOAD_ERROR_FAIL_BY_LENGTH_NOT_EQUAL("download [%s] to [%s] failed: wrote %d bytes, Content-Length %d"),
    API_ERROR_WHILE_SUBMIT_EXCEPTION("Got exception while trying to submit event data: %s");

    private final String message;

    ErrorMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
