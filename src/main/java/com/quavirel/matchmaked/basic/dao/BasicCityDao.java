package com.quavirel.matchmaked.basic.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.matchmaked.basic.entity.BasicCity;

/**
 * 城市(BasicCity)表数据库访问层
 */
public interface BasicCityDao extends BaseMapper<BasicCity> {

}
