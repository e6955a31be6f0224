// Stand-in for the web library's result factory, which can't be had: written from this project's callers.
package com.joneying.web.result;

public class R {

    public static <T> Result<T> ok(T data) {
        return new Result<>("200", "success", data);
    }

    public static <T> Result<T> failure(String code, String msg) {
        return new Result<>(code, msg, null);
    }
}
