package com.quavirel.matchmaked.basic.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.matchmaked.basic.entity.BasicProvince;

/**
 * 省份(BasicProvince)表服务接口
 */
public interface BasicProvinceService extends IService<BasicProvince> {

}
