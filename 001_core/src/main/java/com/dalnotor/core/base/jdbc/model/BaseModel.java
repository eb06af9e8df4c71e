/*
 * Base entity that gives every subclass a database-generated id and the shared audit columns.
 * MyBatis-Plus marks deltag and the create fields for filling on insert, and the modify fields for
 * filling on update. The type parameter lets the active-record methods inherited from Model work
 * on the subclass type. The JPA @Id and @Column marks let SQL-building code find the key column.
 * Equality and hashing use only these fields and ignore Model's own state.
 */
package com.dalnotor.core.base.jdbc.model;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 实体基类：主键与公共审计字段
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BaseModel<T extends Model<?>> extends Model<T> {

	private static final long serialVersionUID = 1L;

	/** 主键（数据库自增） */
	@Id
	@Column(name = "id")
	@TableId(type = IdType.AUTO)
	private Long id;

	/** 逻辑删除标志 */
	@TableField(fill = FieldFill.INSERT)
	private Boolean deltag;

	/** 创建人 */
	@TableField(fill = FieldFill.INSERT)
	private String createby;

	/** 创建时间 */
	@TableField(fill = FieldFill.INSERT)
	private Date createtime;

	/** 修改人 */
	@TableField(fill = FieldFill.UPDATE)
	private String modifyby;

	/** 修改时间 */
	@TableField(fill = FieldFill.UPDATE)
	private Date modifytime;
}
