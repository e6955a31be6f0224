/*
 * Base class for controllers that gives subclasses a log4j logger and the current servlet request
 * and response.
 */
package com.quavirel.matchmaked.common.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @Description: 控制器基类
 */

public abstract class BaseController {

    protected Logger logger = LogManager.getLogger();

    /**
     * Spring injects a proxy for these, so each call reaches the request bound to the current
     * thread.
     */
    @Autowired
    protected HttpServletRequest request;

    @Autowired
    protected HttpServletResponse response;
}
