package com.dallaza.chenwei.zhymiaoxing.net;

/**
 * 文本请求回调，两个方法都在主线程调用。
 */
public abstract class TextCallBack {

    /**
     * @param text the reply's body as it came
     */
    protected abstract void onSuccess(String text);

    /**
     * The call failed, or the reply was not 2xx.
     */
    protected abstract void onFailure(ResponseException e);

    /**
     * Why a request failed.
     */
    public static class ResponseException extends Exception {

        public ResponseException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
