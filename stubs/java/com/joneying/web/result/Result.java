// Stand-in for the web library's result type, which can't be had: written from this project's callers.
package com.joneying.web.result;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The body of every answer: a code, a message and the data.
 */
@Data
@AllArgsConstructor
public class Result<T> {

    private String code;

    private String msg;

    private T data;
}
