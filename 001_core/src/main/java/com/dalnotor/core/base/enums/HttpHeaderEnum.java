/*
 * Holds header names and header values side by side as plain strings; AUTHORIZATION names the
 * header TOKEN, and the Bearer prefix keeps its trailing space so a token can follow directly.
 */
package com.dalnotor.core.base.enums;

public enum HttpHeaderEnum
{
    AUTHORIZATION("TOKEN")
    , AUTHORIZATION_HEADER_PREFIX_BEARER("Bearer ")
    , CONTENT_TYPE("Content-type")
    , CONTENT_TYPE_JSON_UTF8("application/json;charset=utf-8")
    , CONTENT_TYPE_JSON("application/json")
    , CUSTOM("custom")
    , ORGCUSTOM("orgcustom")
    , UnRECOGNIZED("Unrecognized")
    ;
	
	private String name;
	 
	HttpHeaderEnum(String name) {
	       this.name = name;
	}

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

}
