/*
 * Lombok data holder for one permission entry: id, name, URI, type and permission string.
 */
package com.dalnotor.core.base.model;

import lombok.Data;

@Data
public class AppAuth {
    private Long authId;
    private String authName;
    private String authUri;
    private int authType;
    private String authPerm;
}
