/*
 * Lombok-generated wrapper holding a list of AppRole entries; the list is null until set.
 */
package com.dalnotor.pms.remote.domain;

import java.util.List;

import lombok.Data;

@Data
public class AppUserRole {
    private List<AppRole> roles;
}
