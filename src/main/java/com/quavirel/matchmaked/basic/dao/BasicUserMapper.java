/*
 * MyBatis-Plus mapper providing generic CRUD on BasicUser rows.
 */
package com.quavirel.matchmaked.basic.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.matchmaked.basic.bean.BasicUser;

public interface BasicUserMapper extends BaseMapper<BasicUser> {
}
