/*
 * Session data stored per token; buildSession fills only userId, leaving subscribe false and
 * sessionKey null.
 */
package com.quavirel.matchmaked.common.session;

import com.quavirel.matchmaked.basic.bean.BasicUser;

import java.io.Serializable;

import lombok.Data;

/**
 * The logged-in user's session, kept in Redis under its Access-Token.
 */
@Data
public class MySession implements Serializable {
    /**
     * A fixed id lets a serialized session be read back after recompiling, as long as its fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1;
    private Integer userId;
    private boolean subscribe;
    private String sessionKey;

    public static MySession buildSession(BasicUser user) {
        MySession session = new MySession();
        session.setUserId(user.getId());
        return session;
    }
}
