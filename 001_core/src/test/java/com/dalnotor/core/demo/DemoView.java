/*
 * A View whose main part is the demo field, joined to tag where tag.demo_id equals demo.id.
 */
package com.dalnotor.core.demo;

import com.dalnotor.core.base.annotation.Join;
import com.dalnotor.core.base.annotation.View;

import lombok.Data;

/**
 * 测试用视图：Demo 左连接 DemoTag
 */
@View(main = "demo")
@Data
public class DemoView {

	private Demo demo;

	@Join(columnName = "demo_id", referencedName = "demo", referencedColumnName = "id")
	private DemoTag tag;
}
