/*
 * Lombok-generated holder of a user's ids, names, type and validity flag, which stays false unless
 * set.
 */
package com.dalnotor.pms.remote.domain;

import lombok.Data;

@Data
public class AppUser {
    private String userId;
    private String userName;
    private String nickName;
    private String userType;
    private String sysUserId;
    private boolean userValid;
}
