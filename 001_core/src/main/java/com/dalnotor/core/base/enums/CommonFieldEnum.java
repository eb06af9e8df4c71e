/*
 * Lowercase names of common columns, from id through the creator and modifier columns, the delete
 * and valid tags, custid and domain; setName alters the shared constant for every caller.
 */
package com.dalnotor.core.base.enums;

public enum CommonFieldEnum
{
    ID("id")
    , CREATEDBY("createdby")
    , CREATEDDATE("createddate")
    , LASTMODIFIEDBY("lastmodifiedby")
    , LASTMODIFIEDDATE("lastmodifieddate")
    , DELTAG("deltag")
    , VALIDTAG("validtag")
    , CUSTID("custid")
    , DOMAIN("domain")
    ;
	
	private String name;
	 
	CommonFieldEnum(String name) {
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
