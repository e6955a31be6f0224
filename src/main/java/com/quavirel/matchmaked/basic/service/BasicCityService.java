package com.quavirel.matchmaked.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.matchmaked.basic.entity.BasicCity;

/**
 * 城市(BasicCity)表服务接口
 */
public interface BasicCityService extends IService<BasicCity> {

}
