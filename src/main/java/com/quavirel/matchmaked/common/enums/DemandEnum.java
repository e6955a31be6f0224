/*
 * Category codes for demand, order, supplier and meeting records, with a getter for the numeric
 * value.
 */
package com.quavirel.matchmaked.common.enums;

import java.io.Serializable;

public enum DemandEnum implements Serializable {
    DEMAND(1),
    ORDER(2),
    /**
     * `SUPPLIER` and `MEETING` use the no-argument constructor, so `getValue()` returns null for
     * them.
     */
    SUPPLIER,
    MEETING,
    ;

    private Integer value;


    DemandEnum() {
    }

    DemandEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DemandEnum." + this.name() + "(value=" + getValue() + ")";
    }
}
