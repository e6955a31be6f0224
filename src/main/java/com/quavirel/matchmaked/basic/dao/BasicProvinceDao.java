package com.quavirel.matchmaked.basic.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quavirel.matchmaked.basic.entity.BasicProvince;

/**
 * 省份(BasicProvince)表数据库访问层
 */
public interface BasicProvinceDao extends BaseMapper<BasicProvince> {

}
