/*
 * City row; the city endpoints list and page rows by pid, and findPage can also filter on
 * createTime.
 */
package com.quavirel.matchmaked.basic.entity;

import com.quavirel.matchmaked.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 城市(BasicCity)表实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BasicCity extends BaseEntity {

    private Integer id;

    private Integer pid;

    private String name;
}
