/*
 * Exposes REST endpoints over city rows: a paged query driven by the request body, a lookup by
 * primary key, and the list of cities under one parent id. Each handler reads through
 * BasicCityService, converts the entity or entities to BasicCityVO with BaseVO.conversion and
 * wraps the result with R.ok, so none of these handlers returns the entity type itself.
 */
package com.quavirel.matchmaked.basic.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.quavirel.matchmaked.basic.entity.BasicCity;
import com.quavirel.matchmaked.basic.service.BasicCityService;
import com.quavirel.matchmaked.basic.vo.BasicCityVO;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "$tableInfo.comment API")
@RestController
public class BasicCityController extends BaseController {

    @Resource
    private BasicCityService basicCityService;

    /**
     * The request body is both the filter and the paging request. Its pageNum and pageSize pick
     * the page, and MyBatis-Plus turns the entity's non-null fields into equality conditions. For
     * example, a body with pid 3, pageNum 2 and pageSize 10 returns the second ten cities whose
     * pid is 3.
     */
    @ApiOperation(value = "分页查询所有数据", httpMethod = "POST")
    @PostMapping
    public Result<Page<BasicCityVO>> findPage(@RequestBody BasicCity basicCity) {
        // 分页对象
        Page<BasicCity> page = basicCityService.page(new Page<>(basicCity.getPageNum(), basicCity.getPageSize()), new LambdaQueryWrapper<>(basicCity));
        Page<BasicCityVO> pageVOs = BaseVO.conversion(page, BasicCityVO.class);
        return R.ok(pageVOs);
    }

    @ApiOperation(value = "通过主键查询单条数据", httpMethod = "GET")
    @GetMapping
    public Result<BasicCityVO> findById(@PathVariable("id") Long id) {
        // MyBatis-Plus getById returns null for an unknown id, and that null is passed to the
        // conversion as it is.
        BasicCity basicCity = basicCityService.getById(id);
        BasicCityVO vo = BaseVO.conversion(basicCity, BasicCityVO.class);
        return R.ok(vo);
    }

    @ExculdeSecurity
    @ApiOperation(value = "按pid查询区县", httpMethod = "GET")
    @GetMapping
    public Result findCityByPid(@PathVariable("pid") Integer pid) {
        // Returns every city whose pid equals the path value, or an empty list when none match.
        // Unlike the other handlers, the Result here is raw-typed.
        List<BasicCity> list = basicCityService.list(new LambdaQueryWrapper<BasicCity>().eq(BasicCity::getPid, pid));
        List<BasicCityVO> vos = BaseVO.conversion(list, BasicCityVO.class);
        return R.ok(vos);
    }

}
