/*
 * Signs the Access-Token handed out at log-in as an HMAC-SHA256 JWT.
 */
package com.quavirel.matchmaked.util;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.quavirel.matchmaked.common.constant.MatchmakeConstant;

import java.util.Date;
import java.util.UUID;

public class JwtUtil {

    /** The token is only a session key, never read back, so each start signs with a key of its own. */
    private static final Algorithm ALGORITHM = Algorithm.HMAC256(UUID.randomUUID().toString());

    public static String generateToken(Integer userId) {
        // iat counts whole seconds, so the random jti keeps apart two tokens issued to one user in
        // the same second; no exp claim is set.
        return JWT.create()
                .withIssuer(MatchmakeConstant.MATCHMAKED_USER)
                .withClaim("userId", userId)
                .withIssuedAt(new Date())
                .withJWTId(UUID.randomUUID().toString())
                .sign(ALGORITHM);
    }
}
