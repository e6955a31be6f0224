/*
 * City view, filled from an entity by BaseVO's copy of same-named properties.
 */
package com.quavirel.matchmaked.basic.vo;

import com.quavirel.matchmaked.common.vo.BaseVO;

import lombok.Data;

@Data
public class BasicCityVO extends BaseVO {

    private Integer id;

    private Integer pid;

    private String name;
}
