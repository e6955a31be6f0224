package com.quavirel.matchmaked.basic.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.matchmaked.basic.dao.BasicCityDao;
import com.quavirel.matchmaked.basic.entity.BasicCity;
import com.quavirel.matchmaked.basic.service.BasicCityService;

import org.springframework.stereotype.Service;

/**
 * 城市(BasicCity)表服务实现类
 */
@Service("basicCityService")
public class BasicCityServiceImpl extends ServiceImpl<BasicCityDao, BasicCity> implements BasicCityService {

}
