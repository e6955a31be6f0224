/*
 * MyBatis-Plus mapper providing generic CRUD on BasicUserApp rows.
 */
package com.quavirel.matchmaked.basic.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.matchmaked.basic.bean.BasicUserApp;

public interface BasicUserAppMapper extends BaseMapper<BasicUserApp> {
}
