// Stand-in for the web library's annotation, which can't be had: written from this project's callers.
package com.joneying.web.handler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a GET handler to its path by the rule of com.joneying.common.WebLibraryConfiguration.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GetMapping {
}
