/*
 * Copies entities, lists and MyBatis-Plus pages into VO classes with Spring's BeanUtils.
 */
package com.quavirel.matchmaked.common.vo;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

/**
 * Base of the view objects, with the conversions from entities to them by matching properties.
 */
public abstract class BaseVO implements Serializable {

    public static <T> Page<T> conversion(Page<?> page, Class<T> clazz) {
        // Current, size and total carry over unchanged, so pages stays the same: 3 rows at size 2
        // still give 2.
        Page<T> voPage = new Page<>(page.getCurrent(), page.getSize(), page.getTotal());
        voPage.setRecords(conversion(page.getRecords(), clazz));
        return voPage;
    }

    public static <T> T conversion(Object source, Class<T> clazz) {
        if (source == null) {
            return null;
        }
        // clazz needs a no-argument constructor; otherwise Spring throws
        // BeanInstantiationException.
        T vo = BeanUtils.instantiateClass(clazz);
        // Only properties with the same name and a compatible type are copied; the rest keep their
        // defaults.
        BeanUtils.copyProperties(source, vo);
        return vo;
    }

    public static <T> List<T> conversion(List<?> list, Class<T> clazz) {
        return list.stream().map(source -> conversion(source, clazz)).collect(Collectors.toList());
    }
}
