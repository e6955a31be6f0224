/*
 * Changes the entity in place; a null entity throws NullPointerException.
 */
package com.quavirel.matchmaked.util;

import com.quavirel.matchmaked.common.entity.BaseEntity;

import java.util.Date;

/**
 * Fills in the dates of an entity before it is written.
 */
public class EntityDateUtil {

    public static void supplementInsert(BaseEntity entity) {
        // One instant is used for both fields, so a new row's createTime equals its updateTime.
        Date now = new Date();
        entity.setCreateTime(now);
        entity.setUpdateTime(now);
    }

    public static void supplementUpdate(BaseEntity entity) {
        entity.setUpdateTime(new Date());
    }
}
