/*
 * Contract for BasicUser accounts: the generic MyBatis-Plus operations plus finders by id, union
 * id, app open id and matchmaked open id, an insert, a selective update, and a login that takes a
 * mini-program code-to-session result and returns the matching user.
 */
package com.quavirel.matchmaked.basic.service;

import cn.binarywang.wx.miniapp.bean.WxMaJscode2SessionResult;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.matchmaked.basic.bean.BasicUser;

import java.util.List;

public interface BasicUserService extends IService<BasicUser> {
	
    List<BasicUser> findList();

    List<BasicUser> findList(List<Integer> ids);

    BasicUser findByUnionid(String unionid);

    BasicUser findByAppIdOpenId(String appid, String openId);

    void updateByPrimaryKeySelective(BasicUser user);

    void add(BasicUser user);

    BasicUser findById(Integer id);

    BasicUser findByMatchmakedOpenIdAndUnionId(String matchmakedOpenId, String unionId);

    BasicUser findByMatchmakedOpenId(String matchmakedOpenId);

    BasicUser login(WxMaJscode2SessionResult wxsession);

    List<BasicUser> findByIds(List<Integer> userIds);
}
