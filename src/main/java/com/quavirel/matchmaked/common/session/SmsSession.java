/*
 * Serializable record of an SMS code sent to a mobile number, with a send count and time; Lombok
 * generates its accessors.
 */
package com.quavirel.matchmaked.common.session;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class SmsSession implements Serializable {
    /**
     * A fixed id keeps already-serialized copies readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 2;
    private String mobile;
    private Integer count;
    private String smsCode;
    private LocalDateTime sendDate;
}
