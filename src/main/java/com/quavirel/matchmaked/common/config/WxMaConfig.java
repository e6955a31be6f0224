/*
 * Builds the single WxMaService that the log-in endpoint uses, from three wx.miniapp properties.
 */
package com.quavirel.matchmaked.common.config;

import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.api.impl.WxMaServiceImpl;
import cn.binarywang.wx.miniapp.config.impl.WxMaDefaultConfigImpl;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WxMaConfig {

    @Bean
    public WxMaService wxMaService(@Value("${wx.miniapp.appid}") String appid, @Value("${wx.miniapp.secret}") String secret,
                                   @Value("${wx.miniapp.api-host-url}") String apiHostUrl) {
        // The default config keeps WeChat's access token in this process's memory.
        WxMaDefaultConfigImpl config = new WxMaDefaultConfigImpl();
        config.setAppid(appid);
        config.setSecret(secret);
        // WxJava builds its request URLs on this host; the tests set it to a local server's port
        // at start-up.
        config.setApiHostUrl(apiHostUrl);
        WxMaService wxMaService = new WxMaServiceImpl();
        wxMaService.setWxMaConfig(config);
        return wxMaService;
    }
}
