/*
 * Lombok data holder that pairs a user id with that user's list of AppAuth entries.
 */
package com.dalnotor.core.base.model;

import java.util.List;

import lombok.Data;

@Data
public class AppUserAuth {
    private String userId;
    private List<AppAuth> auths;
}
