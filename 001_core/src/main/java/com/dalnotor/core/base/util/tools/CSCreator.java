/*
 * Generates boilerplate source for one entity class: a service interface with its Spring
 * implementation, a Spring MVC controller, and three JSP pages for list, add and edit. The
 * constructor splits the fully qualified entity name into a simple name, the package one level
 * above the entity's package, and a module path. Each create method reads only those fields, so
 * they can be called in any order, and each one overwrites its own output files. Java files go
 * under the given source folder and JSP pages under the working directory's WebRoot/view. The
 * controller's mappings and views and the URLs written into the pages are all built from the same
 * module path and lowercased simple name, so they line up.
 */
package com.dalnotor.core.base.util.tools;

import com.dalnotor.core.base.jdbc.reflect.CacheEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.persistence.Id;

public class CSCreator {

	/**
	 * Fully qualified entity name as given. It is used in generated import lines and loaded with
	 * Class.forName in createJsp.
	 */
	private String className;

	/**
	 * Text after the last dot, e.g. "User" for "com.abcdef.sys.model.User". It is used as the
	 * parameter and generic type in generated controller code.
	 */
	private String classSimpleName;

	/**
	 * Package one level above the entity's package, keeping the trailing dot, e.g.
	 * "com.abcdef.sys." for "com.abcdef.sys.model.User". "service", "service.impl" and
	 * "controller" are appended to it.
	 */
	private String packageName;

	/**
	 * Root directory under which the generated Java package folders are created.
	 */
	private String sourceFolder;

	/**
	 * Same value as classSimpleName. It prefixes generated type names, and its lowercase form
	 * names generated fields, variables, URLs and view folders.
	 */
	private String simpleName;

	/**
	 * Path prefix with a trailing slash, e.g. "sys/", shared by the controller mapping, the view
	 * names and the JSP folder.
	 */
	private String moduleName;

	/**
	 * The name needs at least two dots and a parent package longer than 11 characters. With fewer
	 * dots, a substring call gets index -1 and throws; with a shorter prefix, substring(11)
	 * throws.
	 */
	public CSCreator(String className, String sourceFolder) {
		this.className = className;
		int index = className.lastIndexOf(".");
		this.classSimpleName = className.substring(index + 1);
		this.simpleName = classSimpleName;
		// Dropping ".User" leaves the entity's own package, e.g. "com.abcdef.sys.model".
		String parentName = className.substring(0, index);
		index = parentName.lastIndexOf(".");
		// Keeping everything up to and including the last dot removes the last segment, e.g.
		// "model", and leaves "com.abcdef.sys.".
		this.packageName = parentName.substring(0, index + 1);
		this.sourceFolder = sourceFolder;
		// Skips the first 11 characters and turns dots into slashes, e.g. "com.abcdef.sys."
		// becomes "sys/"; the trailing slash survives.
		this.moduleName = packageName.substring(11).replaceAll("\\.", "/");
	}

	/**
	 * 创建service层，包含接口与实现
	 */
	public void createService() {
		// The generated interface declares no methods of its own; everything comes from
		// BaseService.
		StringBuffer ssb = new StringBuffer();
		ssb.append("package " + this.packageName + "service;");
		ssb.append("\r\n");
		ssb.append("\r\n");
		ssb.append("import " + this.className + ";");
		ssb.append("\r\n");
		ssb.append("\r\n");
		ssb.append("import com.phtons.core.base.jdbc.service.BaseService;");
		ssb.append("\r\n");
		ssb.append("\r\n");
		ssb.append("public interface " + this.simpleName
				+ "Service extends BaseService{");
		ssb.append("\r\n");
		ssb.append("\r\n");
		ssb.append("}");
		// The package path keeps its trailing separator, so "service" is appended directly, e.g.
		// <sourceFolder>/com/abcdef/sys/service.
		String dirPath = this.sourceFolder + File.separator
				+ this.packageName.replace('.', File.separatorChar) + "service";
		// Creates any missing parent folders. The result is ignored, so an existing folder is not
		// an error.
		new File(dirPath).mkdirs();
		try {
			// append=false truncates an existing file, so rerunning the generator replaces earlier
			// output.
			FileOutputStream out = new FileOutputStream(new File(dirPath
					+ File.separator + this.simpleName + "Service.java"), false);
			out.write(ssb.toString().getBytes("utf-8"));
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// 创建serviceImpl实现类
		
		dirPath = dirPath + File.separator + "impl";
		// The implementation lives in an impl subfolder of the service folder, matching the
		// "service.impl" package written below.
		new File(dirPath).mkdirs();
		StringBuffer sib = new StringBuffer();
		sib.append("package " + this.packageName + "service.impl;");
		sib.append("\r\n");
		sib.append("\r\n");
		sib.append("import org.springframework.stereotype.Service;");
		sib.append("\r\n");
		sib.append("\r\n");
		sib
				.append("import com.phtons.core.base.jdbc.service.impl.BaseServiceImpl;");
		sib.append("\r\n");
		sib.append("\r\n");
		sib.append("import " + this.packageName + "service." + this.simpleName
				+ "Service;");
		sib.append("\r\n");
		sib.append("\r\n");
		sib.append("import " + this.className + ";");
		sib.append("\r\n");
		sib.append("\r\n");
		// The Spring @Service annotation makes the implementation a component candidate for the
		// controller's @Autowired field of the interface type.
		sib.append("@Service");
		sib.append("\r\n");
		sib.append("public class " + this.simpleName
				+ "ServiceImpl extends BaseServiceImpl implements " + this.simpleName
				+ "Service {");
		sib.append("\r\n");
		sib.append("\r\n");
		sib.append("}");
		try {
			FileOutputStream out = new FileOutputStream(new File(dirPath
					+ File.separator + this.simpleName + "ServiceImpl.java"), false);
			out.write(sib.toString().getBytes("utf-8"));
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建controller层，自动生成该模块下页面跳转与列表、保存接口
	 */
	public void createController() {
		// Builds the controller source with three page mappings (index, toAdd, toEdit) and two
		// data mappings (doList, doSave).
		StringBuffer sb = new StringBuffer();
		sb.append("package " + this.packageName + "controller;");
		sb.append("\r\n");
		sb.append("\r\n");
		sb
				.append("import org.springframework.beans.factory.annotation.Autowired;");
		sb.append("\r\n");
		sb.append("import org.springframework.stereotype.Controller;");
		sb.append("\r\n");
		sb.append("import org.springframework.web.bind.annotation.RequestMapping;");
		sb.append("\r\n");
		sb.append("import org.springframework.web.servlet.ModelAndView;");
		sb.append("\r\n");
		sb.append("import com.phtons.core.base.query.FilterBO;");
		sb.append("\r\n");
		sb.append("import com.phtons.core.base.query.QueryResult;");
		sb.append("\r\n");
		sb
				.append("import com.phtons.core.base.jdbc.service.impl.BaseServiceImpl;");
		sb.append("\r\n");
		sb.append("import com.phtons.mvc.web.BaseController;");
		sb.append("\r\n");
		sb.append("import com.phtons.mvc.web.MV;");
		sb.append("\r\n");
		sb.append("import " + this.className + ";");
		sb.append("\r\n");
		sb.append("import " + this.packageName + "service." + this.simpleName
				+ "Service;");
		sb.append("\r\n");
		sb.append("\r\n");
		sb.append("@Controller");
		sb.append("\r\n");
		// The class-level mapping is module path plus lowercase name, e.g. "sys/user". The JSP
		// URLs "/sys/user/…" rely on this.
		sb.append("@RequestMapping(\"" + this.moduleName
				+ this.simpleName.toLowerCase() + "\")");
		sb.append("\r\n");
		sb.append("public class " + this.simpleName
				+ "Controller extends BaseController {");
		sb.append("\r\n");
		sb.append("\r\n");
		sb.append("\t@Autowired");
		sb.append("\r\n");
		// The injected field is named after the lowercase entity name, e.g. "UserService
		// userService"; doSave below calls it by that name.
		sb.append("\t" + this.simpleName + "Service "
				+ this.simpleName.toLowerCase() + "Service;");
		sb.append("\r\n");
		sb.append("\r\n");
		sb.append("\t@RequestMapping(\"/index\")");
		sb.append("\r\n");
		sb.append("\tpublic ModelAndView index() {");
		sb.append("\r\n");
		// View names follow the same "sys/user/…" pattern as the folder createJsp writes
		// index.jsp, add.jsp and edit.jsp into.
		sb.append("\t\tMV mv = new MV(\"" + this.moduleName
				+ this.simpleName.toLowerCase() + "/index\");");
		sb.append("\r\n");
		sb.append("\t\treturn mv;");
		sb.append("\r\n");
		sb.append("\t}");
		sb.append("\r\n");
		sb.append("\r\n");
		sb.append("\t@RequestMapping(\"/toAdd\")");
		sb.append("\r\n");
		sb.append("\tpublic ModelAndView toAdd() {");
		sb.append("\r\n");
		sb.append("\t\tMV mv = new MV(\"" + this.moduleName
				+ this.simpleName.toLowerCase() + "/add\");");
		sb.append("\r\n");
		sb.append("\t\treturn mv;");
		sb.append("\r\n");
		sb.append("\t}");
		sb.append("\r\n");
		sb.append("\r\n");
		sb.append("\t@RequestMapping(\"/toEdit\")");
		sb.append("\r\n");
		sb.append("\tpublic ModelAndView toEdit(" + this.classSimpleName + " "
				+ this.simpleName.toLowerCase() + ") {");
		sb.append("\r\n");
		sb.append("\t\tMV mv = new MV(\"" + this.moduleName
				+ this.simpleName.toLowerCase() + "/edit\");");
		sb.append("\r\n");
		// The generated toEdit assumes the entity has a getter named "get" + simple name + "id",
		// e.g. getUserid(). It reloads the full record by that key, converted with toString.
		sb
				.append("\t\t"
						+ this.simpleName.toLowerCase()
						+ " = BaseServiceImpl.newInstance().findByPk("
						+ this.classSimpleName + ".class, "
						+ this.simpleName.toLowerCase() + ".get"
						+ this.simpleName + "id().toString());");
		sb.append("\r\n");
		sb.append("\t\tmv.addObject(\"" + this.simpleName.toLowerCase()
				+ "\", " + this.simpleName.toLowerCase() + ");");
		sb.append("\r\n");
		sb.append("\t\treturn mv;");
		sb.append("\r\n");
		sb.append("\t}");
		sb.append("\r\n");
		sb.append("\r\n");
		sb
				.append("\t/*------ ------ ------ 以上为页面跳转 以下为业务接口------ ------ ------*/");
		sb.append("\r\n");
		sb.append("\r\n");
		sb.append("\t@RequestMapping(\"/doList\")");
		sb.append("\r\n");
		sb.append("\tpublic ModelAndView doList(FilterBO filterBO) {");
		sb.append("\r\n");
		// jsonView is not declared in the generated class itself, so it must be reachable from
		// BaseController.
		sb.append("\t\tMV mv = new MV(jsonView);");
		sb.append("\r\n");
		sb.append("\t\tQueryResult<" + this.classSimpleName + "> "
				+ this.simpleName.toLowerCase()
				+ "s = BaseServiceImpl.newInstance().query("
				+ this.classSimpleName + ".class, filterBO);");
		sb.append("\r\n");
		sb.append("\t\tmv.addObject(" + this.simpleName.toLowerCase() + "s);");
		sb.append("\r\n");
		sb.append("\t\treturn mv;");
		sb.append("\r\n");
		sb.append("\t}");
		sb.append("\r\n");
		sb.append("\r\n");
		sb.append("\t@RequestMapping(\"/doSave\")");
		sb.append("\r\n");
		sb.append("\tpublic ModelAndView doSave(" + this.classSimpleName + " "
				+ this.simpleName.toLowerCase() + ") {");
		sb.append("\r\n");
		sb.append("\t\tMV mv = new MV(jsonView);");
		sb.append("\r\n");
		// Uses the same getUserid-style getter as toEdit, and assigns its result to an Integer.
		sb.append("\t\tInteger " + this.simpleName.toLowerCase() + "id = "
				+ this.simpleName.toLowerCase() + ".get" + this.simpleName
				+ "id();");
		sb.append("\r\n");
		// A null id means a new record and leads to insert; any id leads to update. The edit page
		// posts a hidden id field, so its saves take the update branch.
		sb.append("\t\tif (null == " + this.simpleName.toLowerCase() + "id) {");
		sb.append("\r\n");
		sb.append("\t\t\t" + this.simpleName.toLowerCase() + "Service.insert("
				+ this.simpleName.toLowerCase() + ");");
		sb.append("\r\n");
		sb.append("\t\t} else {");
		sb.append("\r\n");
		sb.append("\t\t\t" + this.simpleName.toLowerCase() + "Service.update("
				+ this.simpleName.toLowerCase() + ");");
		sb.append("\r\n");
		sb.append("\t\t}");
		sb.append("\r\n");
		sb.append("\t\treturn mv;");
		sb.append("\r\n");
		sb.append("\t}");
		sb.append("\r\n");
		sb.append("\r\n");
		sb.append("}");
		// Same layout as the service folder, e.g. <sourceFolder>/com/abcdef/sys/controller.
		String dirPath = this.sourceFolder + File.separator
				+ this.packageName.replace('.', File.separatorChar) + "controller";
		new File(dirPath).mkdirs();
		File file = new File(dirPath + File.separator + this.simpleName + "Controller.java");
		try {
			FileOutputStream out = new FileOutputStream(file, false);
			out.write(sb.toString().getBytes("utf-8"));
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建jsp（列表、添加、编辑页面）
	 */
	public void createJsp() {
		// 与controller的映射和视图路径一致，只去掉末尾的/
		String moduleName = this.moduleName.replaceAll("/$", "");
		// Name of the key field used in the pages. It stays "id" unless some mapped field carries
		// @Id.
		String id = "id";
		try {
			// Resolved from the process working directory, not sourceFolder, e.g.
			// <user.dir>/WebRoot/view/sys/user.
			String dirPath = System.getProperty("user.dir")
					+ File.separator + "WebRoot" + File.separator + "view" + File.separator + moduleName + File.separator
					+ this.simpleName.toLowerCase();
			// The entity class must be loadable from the generator's classpath. Otherwise the
			// catch at the end prints the error and no page is written.
			Class<?> classType = Class.forName(this.className);
			CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
			// Values of this map are used as field names for CacheEntity.getField; the keys are
			// only used to walk it.
			Map<String, String> columnMap = cacheEntity.getColumnMap();
			// A HashMap, so its order follows hashing, not declaration. The map is not modified
			// after this loop, so all three pages list fields in the same order.
			Map<String, Field> fieldMap = new HashMap<String, Field>();
			Iterator<String> it = columnMap.keySet().iterator();
			while (it.hasNext()) {
				String columnName = it.next();
				String fieldName = columnMap.get(columnName);
				fieldMap.put(fieldName, cacheEntity.getField(fieldName).getField());
			}
			System.out.println(dirPath);
			new File(dirPath).mkdirs();
			StringBuffer listsb = new StringBuffer();
			listsb
					.append("<%@ page language=\"java\" import=\"java.util.*\" pageEncoding=\"UTF-8\"%>");
			listsb.append("\r\n");
			listsb
					.append("<%@taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\"%>");
			listsb.append("\r\n");
			listsb.append("<table id=\""+this.simpleName.toLowerCase()+"Table\" style=\"width:100%;height:100%;\"></table>");
			listsb.append("\r\n");
			listsb.append("<script type=\"text/javascript\">");
			listsb.append("\r\n");
			// One grid column per mapped field, with the field name as both data key and title.
			listsb.append("\tvar columns = [ [ ");
			it = fieldMap.keySet().iterator();
			while (it.hasNext()) {
				String fieldName = it.next();
				listsb.append(" {");
				listsb.append("\r\n");
				listsb.append("\t\tfield : '" + fieldName + "',");
				listsb.append("\r\n");
				listsb.append("\t\ttitle : '" + fieldName + "',");
				listsb.append("\r\n");
				// The @Id field is shown as a hidden column and becomes the key name for the edit
				// link. If several fields carry @Id, the last one iterated wins.
				if (fieldMap.get(fieldName).isAnnotationPresent(Id.class)) {
					listsb.append("\t\thidden : true");
					id = fieldName;
				} else {
					listsb.append("\t\twidth : '15%'");
				}
				listsb.append("\r\n");
				listsb.append("\t},");
			}
			// A final action column named rowbar holds the per-row buttons defined below.
			listsb.append(" {");
			listsb.append("\r\n");
			listsb.append("\t\tfield : 'rowbar',");
			listsb.append("\r\n");
			listsb.append("\t\ttitle : '操作',");
			listsb.append("\r\n");
			listsb.append("\t\twidth : '30%'");
			listsb.append("\r\n");
			listsb.append("\t} ] ];");
			listsb.append("\r\n");
			// The add button opens toAdd.do in a dialog and reloads the grid when it closes, so a
			// saved record shows up.
			listsb.append("\tvar toolbar = [ {");
			listsb.append("\r\n");
			listsb.append("\t\ttext : '添加',");
			listsb.append("\r\n");
			listsb.append("\t\ticonCls : 'icon-add',");
			listsb.append("\r\n");
			listsb.append("\t\thandler : function() {");
			listsb.append("\r\n");
			listsb.append("\t\t\t$.dialog({");
			listsb.append("\r\n");
			listsb.append("\t\t\t\thref : '${rootPath}/" + moduleName + "/"
					+ this.simpleName.toLowerCase() + "/toAdd.do',");
			listsb.append("\r\n");
			listsb.append("\t\t\t\ttitle : '添加',");
			listsb.append("\r\n");
			listsb.append("\t\t\t\tonClose : function() {");
			listsb.append("\r\n");
			listsb.append("\t\t\t\t\t$('#" + this.simpleName.toLowerCase()
					+ "Table').datagrid('reload');");
			listsb.append("\r\n");
			listsb.append("\t\t\t\t}");
			listsb.append("\r\n");
			listsb.append("\t\t\t});");
			listsb.append("\r\n");
			listsb.append("\t\t}");
			listsb.append("\r\n");
			listsb.append("\t} ];");
			listsb.append("\r\n");
			listsb.append("\tvar rowbar = [ {");
			listsb.append("\r\n");
			listsb.append("\t\ttext : '编辑',");
			listsb.append("\r\n");
			listsb.append("\t\ticonCls : 'icon-edit',");
			listsb.append("\r\n");
			listsb.append("\t\thandler : function(row) {");
			listsb.append("\r\n");
			// Declares a script variable named after the key field and reads it from the clicked
			// row, e.g. "var userid = row.userid;".
			listsb.append("\t\t\tvar " + id + " = row." + id + ";");
			listsb.append("\r\n");
			listsb.append("\t\t\t$.dialog({");
			listsb.append("\r\n");
			// Produces e.g. '${rootPath}/sys/user/toEdit.do?userid=' + userid. The request
			// parameter name matches the key field, so it can bind onto the entity argument of
			// toEdit.
			listsb.append("\t\t\t\thref : '${rootPath}/" + moduleName + "/"
					+ this.simpleName.toLowerCase() + "/toEdit.do?" + id
					+ "=' + " + id + ",");
			listsb.append("\r\n");
			listsb.append("\t\t\t\ttitle : '编辑',");
			listsb.append("\r\n");
			listsb.append("\t\t\t\tonClose : function() {");
			listsb.append("\r\n");
			listsb.append("\t\t\t\t\t$('#" + this.simpleName.toLowerCase()
					+ "Table').datagrid('reload');");
			listsb.append("\r\n");
			listsb.append("\t\t\t\t}");
			listsb.append("\r\n");
			listsb.append("\t\t\t});");
			listsb.append("\r\n");
			listsb.append("\t\t}");
			listsb.append("\r\n");
			listsb.append("\t} ];");
			listsb.append("\r\n");
			listsb.append("\t$.datagrid('" + this.simpleName.toLowerCase()
					+ "Table', {");
			listsb.append("\r\n");
			// Grid data comes from the controller's doList mapping.
			listsb.append("\t\turl : '${rootPath}/" + moduleName + "/"
					+ this.simpleName.toLowerCase() + "/doList.json',");
			listsb.append("\r\n");
			listsb.append("\t\ttitle : '列表',");
			listsb.append("\r\n");
			listsb.append("\t\ttoolbar : toolbar,");
			listsb.append("\r\n");
			listsb.append("\t\trowbar : rowbar,");
			listsb.append("\r\n");
			listsb.append("\t\tcolumns : columns,");
			listsb.append("\r\n");
			listsb.append("\t});");
			listsb.append("\r\n");
			listsb.append("</script>");

			// The list page is written before the other two, so a later failure still leaves it on
			// disk.
			FileOutputStream out = new FileOutputStream(new File(dirPath
					+ File.separator + "index.jsp"), false);
			out.write(listsb.toString().getBytes("utf-8"));
			out.close();

			StringBuffer addsb = new StringBuffer();
			addsb
					.append("<%@ page language=\"java\" import=\"java.util.*\" pageEncoding=\"UTF-8\"%>");
			addsb.append("\r\n");
			addsb
					.append("<%@taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\"%>");
			addsb.append("\r\n");
			addsb
					.append("<form id=\"" + this.simpleName.toLowerCase()
							+ "Form\" method=\"post\">");
			addsb.append("\r\n");
			addsb.append("\t<div class=\"datagrid-toolbar\">");
			addsb.append("\r\n");
			addsb
					.append("\t\t<a id=\"btnSave\" href=\"#\" class=\"easyui-linkbutton\" data-options=\"iconCls:'icon-save'\" plain=\"true\">保存</a>");
			addsb.append("\r\n");
			addsb.append("\t</div>");
			addsb.append("\r\n");
			addsb
					.append("\t<div style=\"padding:10px 10px 10px 10px;width: 440px\">");
			addsb.append("\r\n");
			addsb
					.append("\t\t<table cellspacing=\"2\" cellpadding=\"2\" border=\"0\" class=\"table1\">");
			addsb.append("\r\n");
			// Counts only the fields actually rendered, so skipped fields do not break the
			// two-per-row pairing.
			int i = 0;
			it = fieldMap.keySet().iterator();
			while (it.hasNext()) {
				String fieldName = it.next();
				// Timestamps and the key field get no input on the add page, so a new record posts
				// no id and doSave inserts it.
				if (!fieldName.equals("createtime")
						&& !fieldName.equals("updatetime") && !fieldName.equals(id)) {
					// An even count opens a row and an odd count closes it, giving two fields per
					// row.
					if (i % 2 == 0) {
						addsb.append("\t\t\t<tr>");
						addsb.append("\r\n");
					}
					addsb.append("\t\t\t\t<th>" + fieldName + "</th>");
					addsb.append("\r\n");
					addsb.append("\t\t\t\t<td><input type=\"text\" name=\""
							+ fieldName + "\" value=\"\" /></td>");
					addsb.append("\r\n");
					if (i % 2 == 1) {
						addsb.append("\t\t\t</tr>");
						addsb.append("\r\n");
					}
					i++;
				}
			}
			// Closes a half-filled last row. E.g. with 3 fields, rows open at i=0 and i=2, and
			// only the first closes in the loop, so i=3 is odd and this closes the second. With 0
			// fields, no row is emitted.
			if (i % 2 == 1) {
				addsb.append("\t\t\t</tr>");
				addsb.append("\r\n");
			}
			addsb.append("\t\t</table>");
			addsb.append("\r\n");
			addsb.append("\t</div>");
			addsb.append("\r\n");
			addsb.append("</form>");
			addsb.append("\r\n");
			addsb.append("<script type=\"text/javascript\">");
			addsb.append("\r\n");
			addsb.append("\t$('#btnSave').click(function() {");
			addsb.append("\r\n");
			addsb.append("\t\t$(\"#" + this.simpleName.toLowerCase()
					+ "Form\").form('submit', {");
			addsb.append("\r\n");
			addsb.append("\t\t\turl : '${rootPath}/" + moduleName + "/"
					+ this.simpleName.toLowerCase() + "/doSave.json',");
			addsb.append("\r\n");
			// The page treats a JSON status of 1 as success and any other value, or a missing
			// status, as failure.
			addsb.append("\t\t\tsuccess : function(result) {");
			addsb.append("\r\n");
			addsb.append("\t\t\t\tvar obj = $.parseJSON(result);");
			addsb.append("\r\n");
			addsb.append("\t\t\t\tif (1 == obj.status) {");
			addsb.append("\r\n");
			addsb.append("\t\t\t\t\t$.messager.message('保存成功');");
			addsb.append("\r\n");
			addsb.append("\t\t\t\t\t$.closeDialog();");
			addsb.append("\r\n");
			addsb.append("\t\t\t\t} else {");
			addsb.append("\r\n");
			addsb.append("\t\t\t\t\t$.messager.alert('保存失败', '保存失败', 'error');");
			addsb.append("\r\n");
			addsb.append("\t\t\t\t}");
			addsb.append("\r\n");
			addsb.append("\t\t\t}");
			addsb.append("\r\n");
			addsb.append("\t\t});");
			addsb.append("\r\n");
			addsb.append("\t});");
			addsb.append("\r\n");
			addsb.append("</script>");

			// Overwrites any earlier add.jsp.
			out = new FileOutputStream(new File(dirPath + File.separator + "add.jsp"), false);
			out.write(addsb.toString().getBytes("utf-8"));
			out.close();

			StringBuffer editsb = new StringBuffer();
			editsb
					.append("<%@ page language=\"java\" import=\"java.util.*\" pageEncoding=\"UTF-8\"%>");
			editsb.append("\r\n");
			editsb
					.append("<%@taglib prefix=\"c\" uri=\"http://java.sun.com/jsp/jstl/core\"%>");
			editsb.append("\r\n");
			editsb.append("<form id=\"" + this.simpleName.toLowerCase()
					+ "Form\" method=\"post\">");
			editsb.append("\r\n");
			editsb.append("\t<div class=\"datagrid-toolbar\">");
			editsb.append("\r\n");
			editsb
					.append("\t\t<a id=\"btnSave\" href=\"#\" class=\"easyui-linkbutton\" data-options=\"iconCls:'icon-save'\" plain=\"true\">保存</a>");
			editsb.append("\r\n");
			editsb.append("\t</div>");
			editsb.append("\r\n");
			editsb
					.append("\t<div style=\"padding:10px 10px 10px 10px;width: 440px\">");
			editsb.append("\r\n");
			editsb
					.append("\t\t<table cellspacing=\"2\" cellpadding=\"2\" border=\"0\" class=\"table1\">");
			editsb.append("\r\n");
			// The counter is reset so the edit table pairs fields exactly as the add table does.
			i = 0;
			it = fieldMap.keySet().iterator();
			while (it.hasNext()) {
				String fieldName = it.next();
				if (!fieldName.equals("createtime")
						&& !fieldName.equals("updatetime") && !fieldName.equals(id)) {
					if (i % 2 == 0) {
						editsb.append("\t\t\t<tr>");
						editsb.append("\r\n");
					}
					editsb.append("\t\t\t\t<th>" + fieldName + "</th>");
					editsb.append("\r\n");
					// Each input is prefilled from the record toEdit places in the model under the
					// lowercase entity name, e.g. ${user.name}.
					editsb.append("\t\t\t\t<td><input type=\"text\" name=\""
							+ fieldName + "\" value=\"${"
							+ this.simpleName.toLowerCase() + "." + fieldName
							+ "}\" /></td>");
					editsb.append("\r\n");
					if (i % 2 == 1) {
						editsb.append("\t\t\t</tr>");
						editsb.append("\r\n");
					}
					i++;
				}
			}
			if (i % 2 == 1) {
				editsb.append("\t\t\t</tr>");
				editsb.append("\r\n");
			}
			editsb.append("\t\t</table>");
			editsb.append("\r\n");
			// The key travels in a hidden field so doSave sees a non-null id and updates instead
			// of inserting. No line break is appended, so it shares a line with the closing div.
			editsb.append("\t<input type=\"hidden\" name=\"" + id 
					+ "\" value=\"${" + this.simpleName.toLowerCase() + "." + id 
					+ "}\">");
			editsb.append("\t</div>");
			editsb.append("\r\n");
			editsb.append("</form>");
			editsb.append("\r\n");
			editsb.append("<script type=\"text/javascript\">");
			editsb.append("\r\n");
			editsb.append("\t$('#btnSave').click(function() {");
			editsb.append("\r\n");
			editsb.append("\t\t$(\"#" + this.simpleName.toLowerCase()
					+ "Form\").form('submit', {");
			editsb.append("\r\n");
			// Add and edit both post to the same doSave mapping; only the presence of the key
			// field tells them apart.
			editsb.append("\t\t\turl : '${rootPath}/" + moduleName + "/"
					+ this.simpleName.toLowerCase() + "/doSave.json',");
			editsb.append("\r\n");
			editsb.append("\t\t\tsuccess : function(result) {");
			editsb.append("\r\n");
			editsb.append("\t\t\t\tvar obj = $.parseJSON(result);");
			editsb.append("\r\n");
			editsb.append("\t\t\t\tif (1 == obj.status) {");
			editsb.append("\r\n");
			editsb.append("\t\t\t\t\t$.messager.message('保存成功');");
			editsb.append("\r\n");
			editsb.append("\t\t\t\t\t$.closeDialog();");
			editsb.append("\r\n");
			editsb.append("\t\t\t\t} else {");
			editsb.append("\r\n");
			editsb
					.append("\t\t\t\t\t$.messager.alert('保存失败', '保存失败', 'error');");
			editsb.append("\r\n");
			editsb.append("\t\t\t\t}");
			editsb.append("\r\n");
			editsb.append("\t\t\t}");
			editsb.append("\r\n");
			editsb.append("\t\t});");
			editsb.append("\r\n");
			editsb.append("\t});");
			editsb.append("\r\n");
			editsb.append("</script>");

			out = new FileOutputStream(new File(dirPath + File.separator + "edit.jsp"), false);
			out.write(editsb.toString().getBytes("utf-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
