/*
 * Names the keys of configurable system settings, such as stick prices and limits and lists of
 * admin accounts used for notifications.
 */
package com.quavirel.matchmaked.common.enums;

import java.io.Serializable;

public enum ConfigEnum implements Serializable {
    STICK_DAY_PRICE("STICK_DAY_PRICE"),//需求置顶一天单价
    STICK_MAX_NUM("STICK_MAX_NUM"),//单个用户最大置顶数
    STICK_NUM("STICK_NUM"),// 多少天后置顶条数+1
    ADMIN_OPENID_LIST("ADMIN_OPENID_LIST"), //系统账号openid(通知类)
    ADMIN_USERID_LIST("ADMIN_USERID_LIST"), //系统账号userid(通知类)
    ;

    /**
     * Every declared constant sets this to text identical to its own name.
     */
    private String value;


    /**
     * No constant uses this constructor; if one did, its value would stay null.
     */
    ConfigEnum() {
    }

    ConfigEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ConfigEnum." + this.name() + "(value=" + getValue() + ")";
    }
}
