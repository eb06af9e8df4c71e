/*
 * Command-line generator that writes an entity class for one database table through EntityCreator,
 * then optionally service and controller code through CSCreator, with every input hard-coded in
 * main.
 */
package com.dalnotor.core.base.util.tools;

/**
 * model自动生成
 *
 */
public class AutoCoder {

    private static void doCreate(String tableName,String className,String sourceFloder,boolean withController,boolean withService,boolean withJson) {
        // 数据库地址、用户、密码可由系统属性 autocoder.db / autocoder.user / autocoder.password 指定
        EntityCreator ec = new EntityCreator(System.getProperty("autocoder.db", "203.0.113.10/yyb_db"),
                System.getProperty("autocoder.user", "root"), System.getProperty("autocoder.password", "YOUR_DB_PASSWORD"));
        ec.createByTable(tableName, sourceFloder, className);
        CSCreator cs = new CSCreator(className, sourceFloder);
        if (withService) {
            cs.createService();
        }
        if (withController) {
            cs.createController();
        }
    }
	
	
	public static void main(String[] args) { 	
		String tableName = "park_pay_online";
		String className = "com.yyb.org.remote.model.PayOnline";
		// EntityCreator appends the package path to this folder, so the entity lands in
		// sourceFolder\com\yyb\org\remote\model\PayOnline.java, below this model directory.
		String sourceFolder = "E:\\workspaces14\\yyb_parks\\yybparks-org-remote\\src\\main\\java\\com\\yyb\\org\\remote\\model";
		//是否需要auto jsonobject
		boolean hasJson = true;
		//是否需要auto service
		boolean hasService = true;
		//是否需要auto contoller
		boolean hasController = true;

		doCreate(tableName,className,sourceFolder,hasController,hasService,hasJson);
	}


}
