/*
 * Reads and writes BasicUser accounts with MyBatis-Plus and runs the login that turns a
 * mini-program session result into a cached session. Login first looks a user up by matchmaked
 * open id, then by union id, and brings the stored ids in line with the session's. initSession
 * then builds a MySession, stores it in Redis under a JWT token, sets it on MyContext, and returns
 * the token and its expiry in response headers. The open-id and union-id finders skip deleted or
 * disabled rows; the by-id finders do not.
 */
package com.quavirel.matchmaked.basic.service.impl;

import cn.binarywang.wx.miniapp.bean.WxMaJscode2SessionResult;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.matchmaked.basic.bean.BasicUser;
import com.quavirel.matchmaked.basic.bean.BasicUserApp;
import com.quavirel.matchmaked.basic.dao.BasicUserMapper;
import com.quavirel.matchmaked.basic.service.BasicUserAppService;
import com.quavirel.matchmaked.basic.service.BasicUserService;
import com.quavirel.matchmaked.common.constant.MatchmakeConstant;
import com.quavirel.matchmaked.common.context.MyContext;
import com.quavirel.matchmaked.common.entity.BaseEntity;
import com.quavirel.matchmaked.common.session.MySession;
import com.quavirel.matchmaked.util.DateUtil;
import com.quavirel.matchmaked.util.EntityDateUtil;
import com.quavirel.matchmaked.util.JwtUtil;
import com.joneying.web.redis.RedisManager;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class BasicUserServiceImpl extends ServiceImpl<BasicUserMapper, BasicUser> implements BasicUserService {

    @Resource
    private RedisManager redisManager;

    /**
     * Spring injects a proxy that resolves to the response of the request being handled, so
     * initSession works only on a thread that is serving an HTTP request.
     */
    @Resource
    private HttpServletResponse response;

    @Resource
    private HttpServletRequest request;

    @Autowired
    private BasicUserMapper userMapper;

    @Autowired
    private BasicUserAppService userAppService;

    /**
     * 查找用户列表
     */
    @Override
    public List<BasicUser> findList() {
        return this.list();
    }

    @Override
    public List<BasicUser> findList(List<Integer> ids) {
        // Has no deleted or status filter and no empty check. Unlike findByIds, an empty ids list
        // goes straight to selectBatchIds.
        return baseMapper.selectBatchIds(ids);
    }

    /**
     * 更新用户
     */
    @Override
    public void updateByPrimaryKeySelective(BasicUser user) {
        // Under MyBatis-Plus's default field strategy, updateById writes only non-null fields,
        // which is what makes this update selective. The dates are filled first so they go out in
        // the same statement.
        EntityDateUtil.supplementUpdate(user);
        baseMapper.updateById(user);
    }

    /**
     * 添加用户
     */
    @Override
    public void add(BasicUser user) {
        // Fills the dates before the insert, following the same order as
        // BasicUserAppServiceImpl.add.
        EntityDateUtil.supplementInsert(user);
        baseMapper.insert(user);
    }

    @Override
    public BasicUser findById(Integer id) {
        // Returns the row even if it is deleted or disabled, unlike the other single-user finders.
        return baseMapper.selectById(id);
    }

    @Override
    public BasicUser findByMatchmakedOpenIdAndUnionId(String matchmakedOpenId, String unionId) {
        // The open id wins. The union id is tried only when no enabled user has this open id and
        // the union id is not blank, so a user found by open id is returned even if its stored
        // union id differs.
        BasicUser user = findByMatchmakedOpenId(matchmakedOpenId);
        if (ObjectUtils.isEmpty(user) && StringUtils.isNotBlank(unionId)) {
            user = findByUnionid(unionId);
        }
        return user;
    }

    @Override
    public BasicUser findByAppIdOpenId(String appid, String openId) {
        // Works in two steps. The enabled link row supplies the user id, and then the user must
        // also be enabled and not deleted, so a link that points to a disabled user yields null.
        BasicUserApp userApp = userAppService.findByAppIdOpenId(appid, openId);
        if (ObjectUtils.isEmpty(userApp)) {
            return null;
        }
        LambdaQueryWrapper<BasicUser> queryWrapper = new LambdaQueryWrapper<BasicUser>()
                .eq(BasicUser::getDeleted, false)
                .eq(BasicUser::getId, userApp.getUserId())
                .eq(BasicUser::getStatus, MatchmakeConstant.ENABLE);
            List<BasicUser> users = baseMapper.selectList(queryWrapper);
            if (!CollectionUtils.isEmpty(users)) {
                return users.get(0);
            }
            return null;
    }

    @Override
    public BasicUser findByUnionid(String unionid) {
        LambdaQueryWrapper<BasicUser> queryWrapper = new LambdaQueryWrapper<BasicUser>()
                .eq(BasicUser::getDeleted, false)
                .eq(BasicUser::getUnionid, unionid)
                .eq(BasicUser::getStatus, MatchmakeConstant.ENABLE);
        // With duplicate union ids, the first row returned is used; unlike findByMatchmakedOpenId,
        // this query has no ordering.
        List<BasicUser> users = baseMapper.selectList(queryWrapper);
        if (!CollectionUtils.isEmpty(users)) {
            return users.get(0);
        }
        return null;
    }

    @Override
    public BasicUser findByMatchmakedOpenId(String matchmakedOpenId) {
        // Like the other finders, only enabled, non-deleted rows count. The newest row by
        // createTime is returned.
        LambdaQueryWrapper<BasicUser> queryWrapper = new LambdaQueryWrapper<BasicUser>()
                .eq(BasicUser::getDeleted, false)
                .eq(BasicUser::getMatchmakedOpenId, matchmakedOpenId)
                .eq(BasicUser::getStatus, MatchmakeConstant.ENABLE);
        queryWrapper.orderByDesc(BaseEntity::getCreateTime);
        List<BasicUser> list = list(queryWrapper);
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    @Override
    public List<BasicUser> findByIds(List<Integer> userIds) {
        // Null or empty input returns a new empty list without running a query, so no IN clause
        // with no values is ever built.
        if (CollectionUtils.isEmpty(userIds)) {
            return new ArrayList<>();
        }
        LambdaQueryWrapper<BasicUser> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.in(BasicUser::getId, userIds);
        return list(queryWrapper);
    }

    /**
     * 注册登录
     */
    @Override
    public BasicUser login(WxMaJscode2SessionResult wxsession) {
        String openId = wxsession.getOpenid();
        String unionId = wxsession.getUnionid();
        // Only existing users get through. Null here means no enabled user has this open id or
        // union id, and this method creates no account.
        BasicUser basicUser = findByMatchmakedOpenIdAndUnionId(openId, unionId);
        if (ObjectUtils.isEmpty(basicUser)) {
            return null;
        }
        // Both ids are overwritten whenever either one differs. For example, a user found by union
        // id U with stored open id A who logs in with open id B and union id U gets open id B
        // saved. A session with a null union id likewise replaces a stored union id with null.
        if (!StringUtils.equals(basicUser.getUnionid(), unionId) || !StringUtils.equals(basicUser.getMatchmakedOpenId(), openId)) {
            log.debug(basicUser.toString());
            basicUser.setUnionid(unionId);
            basicUser.setMatchmakedOpenId(openId);
            EntityDateUtil.supplementUpdate(basicUser);
            this.updateById(basicUser);
        }
        // subscribe is true whenever the session result carries a non-null union id.
        initSession(basicUser, wxsession.getSessionKey(), unionId!=null);
        return basicUser;
    }

    private void initSession(BasicUser basicUser, String sessionKey, boolean subscribe) {
        // The token is the Redis key for this session, and the entry is kept for SESSION_EXPIRE
        // seconds (4 hours).
        String token = JwtUtil.generateToken(basicUser.getId());
        // The session is built from the user and gets the subscribe flag and the session key
        // before it is cached, so the Redis copy carries both.
        MySession session = MySession.buildSession(basicUser);
        session.setSubscribe(subscribe);
        session.setSessionKey(sessionKey);
        // 会话保存到redis中
        redisManager.set(token, session, MatchmakeConstant.SESSION_EXPIRE);
        // MyContext gets the same session object that was just written to Redis.
        MyContext.session(session);
        // 放入响应头中
        response.setHeader("Access-Control-Expose-Headers", "Access-Token,Token-Expire");
        // The expose header lists literal names, so browsers can read these two headers only if
        // TOKEN and TOKEN_EXPIRE hold those same names.
        response.setHeader(MatchmakeConstant.TOKEN, token); // 新的token
        // The expiry sent to the client is now plus the same SESSION_EXPIRE used for the Redis
        // entry.
        response.setHeader(MatchmakeConstant.TOKEN_EXPIRE, DateUtil.localDateTimeToString(LocalDateTime.now().plusSeconds(MatchmakeConstant.SESSION_EXPIRE)));
    }

}
