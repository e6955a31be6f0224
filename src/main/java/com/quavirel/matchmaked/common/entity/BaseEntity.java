/*
 * Base of every entity; the two dates are set through EntityDateUtil.
 */
package com.quavirel.matchmaked.common.entity;

import com.baomidou.mybatisplus.annotation.TableField;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Columns every table carries, and the paging input of a request body, which maps to no column.
 */
@Data
public abstract class BaseEntity implements Serializable {

    private Date createTime;

    private Date updateTime;

    /**
     * exist = false keeps pageNum and pageSize out of SQL; a body that omits them pages from 1
     * with 10 rows.
     */
    @TableField(exist = false)
    private Integer pageNum = 1;

    @TableField(exist = false)
    private Integer pageSize = 10;
}
