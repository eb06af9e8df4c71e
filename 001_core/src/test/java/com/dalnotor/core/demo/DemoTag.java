/*
 * Maps the t_demo_tag table, where each row ties a tag name to a Demo through demo_id, with Lombok
 * accessors and equality that ignores the superclass.
 */
package com.dalnotor.core.demo;

import com.dalnotor.core.base.jdbc.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 测试用实体：Demo 的标签
 */
@Entity
@Table(name = "t_demo_tag")
@Data
@EqualsAndHashCode(callSuper = false)
public class DemoTag extends BaseModel<DemoTag> {

	@Column(name = "demo_id")
	private Long demoId;

	@Column(name = "tag_name")
	private String tagName;
}
