/*
 * Holds just weUserId, and Lombok @Data supplies its getter, setter and equals.
 */
package com.dalnotor.pms.remote.domain;

import lombok.Data;

@Data
public class AppWeUser {

    private String weUserId;
}
