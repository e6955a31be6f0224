/*
 * Logs a mini-program user in. The js code from the path is exchanged with WeChat through
 * WxMaService, and the resulting session (openid, unionid, session key) goes to
 * BasicUserService.login. The user that login returns becomes the body. Failures come back as a
 * Result code instead of an exception: either WeChat's own error code or 601.
 */
package com.quavirel.matchmaked.basic.controller;

import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.bean.WxMaJscode2SessionResult;

import com.quavirel.matchmaked.basic.bean.BasicUser;
import com.quavirel.matchmaked.basic.service.BasicUserService;
import com.quavirel.matchmaked.common.controller.BaseController;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.PostMapping;
import com.joneying.web.result.R;
import com.joneying.web.result.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import me.chanjar.weixin.common.error.WxErrorException;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "用户 API")
@RestController
public class BasicUserController extends BaseController {

    @Resource
    private BasicUserService basicUserService;

    /**
     * Built in WxMaConfig from the wx.miniapp properties.
     */
    @Resource
    private WxMaService wxMaService;

    /**
     * Exchanges the mini-program's js code with WeChat and logs the user in. A known user gets the
     * Access-Token and Token-Expire headers; WeChat's refusal or an unknown user gets a failure.
     */
    @ExculdeSecurity
    @ApiOperation(value = "小程序登录", httpMethod = "POST")
    @PostMapping
    public Result<BasicUser> login(@PathVariable("code") String code) {
        WxMaJscode2SessionResult wxsession;
        try {
            // WxJava sends the code with the app's id and secret; a code that WeChat refuses
            // raises WxErrorException.
            wxsession = wxMaService.getUserService().getSessionInfo(code);
        } catch (WxErrorException e) {
            // WeChat's numeric errcode becomes the result code as text, so 40029 gives "40029",
            // along with WeChat's errmsg.
            return R.failure(String.valueOf(e.getError().getErrorCode()), e.getError().getErrorMsg());
        }
        BasicUser basicUser = basicUserService.login(wxsession);
        // The tests expect null here for a disabled user as well as for an unknown one.
        if (basicUser == null) {
            return R.failure("601", "用户不存在.");
        }
        return R.ok(basicUser);
    }

}
