/*
 * Pairs a numeric roleId with a roleTag string, and Lombok @Data adds accessors.
 */
package com.dalnotor.pms.remote.domain;

import lombok.Data;

@Data
public class AppRole {

    private Long roleId;

    private String roleTag;

}
