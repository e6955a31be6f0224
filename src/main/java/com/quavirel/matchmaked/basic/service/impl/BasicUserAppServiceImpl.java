/*
 * Implements the user-app link lookups with MyBatis-Plus query wrappers over BasicUserAppMapper.
 * Both finders count only rows that are not deleted and whose status is ENABLE. Both inserts go
 * through add(BasicUserApp), which has EntityDateUtil fill the entity before the row is written.
 */
package com.quavirel.matchmaked.basic.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.matchmaked.basic.bean.BasicUserApp;
import com.quavirel.matchmaked.basic.dao.BasicUserAppMapper;
import com.quavirel.matchmaked.basic.service.BasicUserAppService;
import com.quavirel.matchmaked.common.constant.MatchmakeConstant;
import com.quavirel.matchmaked.util.EntityDateUtil;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class BasicUserAppServiceImpl extends ServiceImpl<BasicUserAppMapper, BasicUserApp> implements BasicUserAppService {

	@Override
	public BasicUserApp findByAppIdOpenId(String appid, String openId) {
            LambdaQueryWrapper<BasicUserApp> queryWrapper = new LambdaQueryWrapper<BasicUserApp>()
                    .eq(BasicUserApp::getDeleted, false)
                    .eq(BasicUserApp::getAppid, appid)
                    .eq(BasicUserApp::getOpenid, openId)
                    .eq(BasicUserApp::getStatus, MatchmakeConstant.ENABLE);
            List<BasicUserApp> users = baseMapper.selectList(queryWrapper);
            // Nothing orders or limits this query, so several rows can match. The first row the
            // database returns is used, and null means no enabled link exists for the pair.
            if (!CollectionUtils.isEmpty(users)) {
            	return users.get(0);
            }
            return null;
	}

	@Override
	public void add(BasicUserApp userApp) {
        // Runs before the insert, so whatever EntityDateUtil sets on the entity is written in the
        // same row.
        EntityDateUtil.supplementInsert(userApp);
        baseMapper.insert(userApp);
	}
	
	@Override
	public List<BasicUserApp> findByUserId(Integer userId) {
        LambdaQueryWrapper<BasicUserApp> queryWrapper = new LambdaQueryWrapper<BasicUserApp>()
                .eq(BasicUserApp::getDeleted, false)
                .eq(BasicUserApp::getUserId, userId)
                .eq(BasicUserApp::getStatus, MatchmakeConstant.ENABLE);
        // Returns an empty list, not null, when the user has no enabled link.
        return baseMapper.selectList(queryWrapper);
	}

	@Override
	public void add(String appid, String openid, Integer userId) {
		// Only appid, openid and userId are set here. The finders see the new row only if its
		// deleted and status columns end up false and ENABLE, and this method does not set them
		// itself.
		BasicUserApp userApp = new BasicUserApp();
		userApp.setAppid(appid);
		userApp.setOpenid(openid);
		userApp.setUserId(userId);
		add(userApp);
	}

}
