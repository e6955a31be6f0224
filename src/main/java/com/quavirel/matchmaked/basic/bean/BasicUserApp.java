/*
 * Binds a user, by userId, to an openid within an appid; the tests count only enabled, undeleted
 * bindings.
 */
package com.quavirel.matchmaked.basic.bean;

import com.quavirel.matchmaked.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BasicUserApp extends BaseEntity {

    private Integer id;

    private String appid;

    private String openid;

    private Integer userId;

    private Boolean deleted;

    private Byte status;
}
