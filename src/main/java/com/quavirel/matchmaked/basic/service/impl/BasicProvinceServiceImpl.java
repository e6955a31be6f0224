package com.quavirel.matchmaked.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.matchmaked.basic.dao.BasicProvinceDao;
import com.quavirel.matchmaked.basic.entity.BasicProvince;
import com.quavirel.matchmaked.basic.service.BasicProvinceService;

import org.springframework.stereotype.Service;

/**
 * 省份(BasicProvince)表服务实现类
 */
@Service("basicProvinceService")
public class BasicProvinceServiceImpl extends ServiceImpl<BasicProvinceDao, BasicProvince> implements BasicProvinceService {

}
