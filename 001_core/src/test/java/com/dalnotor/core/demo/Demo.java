/*
 * Maps the t_demo table as a BaseModel subclass; Lombok supplies the accessors, and equality
 * ignores the superclass fields.
 */
package com.dalnotor.core.demo;

import com.dalnotor.core.base.annotation.Validate;
import com.dalnotor.core.base.jdbc.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 测试用实体
 */
@Entity
@Table(name = "t_demo")
@Data
@EqualsAndHashCode(callSuper = false)
public class Demo extends BaseModel<Demo> {

	/**
	 * Not nullable at the column level, and also carries a Validate annotation with a title.
	 */
	@Column(name = "demo_name", nullable = false)
	@Validate(title = "名称")
	private String name;

	@Column(name = "age")
	private Integer age;
}
