/*
 * Holds a JSON request body as its raw text, a type marker, and a parsed JSON object or JSON
 * array. It is a plain bean: none of the setters parse the content or keep the four fields
 * consistent, so whoever fills it must set the matching parsed field.
 */
package com.dalnotor.core.base.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Json请求对象
 * 
 * 1、如果请求的Json字符串是{}，说明该请求是一个Object对象的Json字符串，此时JSONObject的实例化将在jsonObj中实现
 * 2、如果请求的Json字符串是[]，说明该请求是一个Array对象的Json字符串，此时JSONArray的实例化将在jsonArray中实现
 * 3、除了这两种符号外，不能有其它类符号存在
 */
public class RequestJson {
	/**Json字符串类型，如果是{}/[]，则为可接收的类型，否则，为非法参数类型**/
	private String jsonType;
	
	/**Json字符串**/
	private String jsonContent;
	
	/**如果是{}，则实例化该类对象**/
	private JSONObject jsonObj;
	
	/**如果是[]，则实例化该类对象**/
	private JSONArray jsonArray;
	
	/**
	 * All fields start null until a caller sets them.
	 */
	public RequestJson(){}

	public String getJsonType() {
		return jsonType;
	}

	public String getJsonContent() {
		return jsonContent;
	}

	public JSONObject getJsonObj() {
		return jsonObj;
	}

	public JSONArray getJsonArray() {
		return jsonArray;
	}

	public void setJsonType(String jsonType) {
		this.jsonType = jsonType;
	}

	public void setJsonContent(String jsonContent) {
		this.jsonContent = jsonContent;
	}

	public void setJsonObj(JSONObject jsonObj) {
		this.jsonObj = jsonObj;
	}

	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;
	}
	
}
