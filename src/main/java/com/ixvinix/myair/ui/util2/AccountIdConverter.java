package com.ixvinix.myair.ui.util2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a member account into the id that analytics and logs use for the member, so the account
 * itself is never sent: the lower-case hex SHA-256 digest of its UTF-8 bytes.
 */
public final class AccountIdConverter {
    public static final AccountIdConverter INSTANCE = new AccountIdConverter();

    private AccountIdConverter() {
    }

    public final String convert(String account) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(account.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // A negative byte prints as its unsigned two digits (-1 gives "ff"), so the result
                // is always 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
