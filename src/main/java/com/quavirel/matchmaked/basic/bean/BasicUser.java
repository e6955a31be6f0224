/*
 * User row found by matchmakedOpenId or unionid at log-in; the tests expect deleted or disabled
 * rows to be passed over.
 */
package com.quavirel.matchmaked.basic.bean;

import com.quavirel.matchmaked.common.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BasicUser extends BaseEntity {

    private Integer id;

    private String unionid;

    private String matchmakedOpenId;

    private Boolean deleted;

    private Byte status;
}
