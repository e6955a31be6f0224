/*
 * Province view, filled by BaseVO from same-named entity properties.
 */
package com.quavirel.matchmaked.basic.vo;

import com.quavirel.matchmaked.common.vo.BaseVO;

import lombok.Data;

@Data
public class BasicProvinceVO extends BaseVO {

    private Integer id;

    private String name;
}
