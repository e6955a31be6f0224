/*
 * Contract for rows that link a user id to an appid and openid pair: lookup by that pair or by
 * user, and insertion.
 */
package com.quavirel.matchmaked.basic.service;

import com.quavirel.matchmaked.basic.bean.BasicUserApp;

import java.util.List;

public interface BasicUserAppService {
    BasicUserApp findByAppIdOpenId(String appid, String openId);

    void add(BasicUserApp userApp);

    List<BasicUserApp> findByUserId(Integer userId);

    void add(String appid, String openid, Integer userId);
}
