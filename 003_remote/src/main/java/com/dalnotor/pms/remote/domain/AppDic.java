/*
 * Holds four string fields, and Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.dalnotor.pms.remote.domain;

import lombok.Data;

@Data
public class AppDic {

    private String sdId;

    private String sdCode;

    private String sdName;

    private String dtCode;
}
