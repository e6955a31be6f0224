/*
 * Serves province data over REST: the whole province table as one list, and a single province by
 * primary key. Both handlers read through BasicProvinceService and return BasicProvinceVO objects
 * built by BaseVO.conversion inside an R.ok result.
 */
package com.quavirel.matchmaked.basic.controller;

import com.quavirel.matchmaked.basic.entity.BasicProvince;
import com.quavirel.matchmaked.basic.service.BasicProvinceService;
import com.quavirel.matchmaked.basic.vo.BasicProvinceVO;
import com.quavirel.matchmaked.common.controller.BaseController;
import com.quavirel.matchmaked.common.vo.BaseVO;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.GetMapping;
import com.joneying.web.handler.annotation.PostMapping;
import com.joneying.web.result.R;
import com.joneying.web.result.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "$tableInfo.comment API")
@RestController
public class BasicProvinceController extends BaseController {

    @Resource
    private BasicProvinceService basicProvinceService;

    @ExculdeSecurity
    @ApiOperation(value = "查询所有数据", httpMethod = "POST")
    @PostMapping
    public Result<List<BasicProvinceVO>> findList() {
        // Loads every row with no filter or paging, so the response grows with the table. This
        // handler carries ExculdeSecurity, like the city lookup by pid.
        List<BasicProvince> list = basicProvinceService.list();
        List<BasicProvinceVO> pageVOs = BaseVO.conversion(list, BasicProvinceVO.class);
        return R.ok(pageVOs);
    }

    @ApiOperation(value = "通过主键查询单条数据", httpMethod = "GET")
    @GetMapping
    public Result<BasicProvinceVO> findById(@PathVariable("id") Long id) {
        // An unknown id gives null from getById, which then goes into the conversion unchanged.
        BasicProvince basicProvince = basicProvinceService.getById(id);
        BasicProvinceVO vo = BaseVO.conversion(basicProvince, BasicProvinceVO.class);
        return R.ok(vo);
    }

}
