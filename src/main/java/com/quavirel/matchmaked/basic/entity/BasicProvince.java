/*
 * Province row of id and name; the province endpoints list all rows and find one by id.
 */
package com.quavirel.matchmaked.basic.entity;

import com.quavirel.matchmaked.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 省份(BasicProvince)表实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BasicProvince extends BaseEntity {

    private Integer id;

    private String name;
}
