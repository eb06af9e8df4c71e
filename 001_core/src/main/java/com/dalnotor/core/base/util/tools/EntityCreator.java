/*
 * Generates a JPA entity source file from a MySQL table's column list. The constructor only builds
 * the JDBC URL and loads the driver; createByTable then opens a connection kept in a field, reads
 * one row per column from SHOW FULL FIELDS, and collects field declarations and getter/setter
 * pairs in two buffers. It finally joins package, imports, class header and both buffers into a
 * UTF-8 file under the package's directory, and closes the connection in finally on success or
 * failure.
 */
package com.dalnotor.core.base.util.tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import com.dalnotor.core.base.exception.ServiceException;

public class EntityCreator {
	private Connection conn;
	private String url;
	private String username;
	private String password;

	/**
	 * url is host/database without the scheme, which is prefixed here along with the query
	 * options; a missing driver is only printed, so the failure surfaces later as an SQLException
	 * from getConnection.
	 */
	public EntityCreator(String url, String username, String password) {
		this.url = "jdbc:mysql://" + url
				+ "?useUnicode=true&&characterEncoding=utf8&autoReconnect = true";
		this.username = username;
		this.password = password;

		try {
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException e) {
			System.out.println("error");
			e.printStackTrace();
		}

	}

	public void createByTable(String tableName, String sourceFolder,
			String className) {
		// className must be fully qualified: "com.yyb.org.remote.model.PayOnline" splits into
		// package com.yyb.org.remote.model and class PayOnline, while a name without a dot makes
		// substring(0, -1) throw.
		int index = className.lastIndexOf(".");
		String packageName = className.substring(0, index);
		String simpleClassName = className.substring(index + 1);
		StringBuffer sb = new StringBuffer();
		// Keyed so each extra import is added once however many columns need it; HashMap gives no
		// fixed import order.
		Map<String, String> imports = new HashMap<String, String>();

		try {
			boolean validate = false;
			StringBuffer columnBuilder = new StringBuffer();
			StringBuffer methodBuilder = new StringBuffer();
			conn = DriverManager.getConnection(url, username, password);
			PreparedStatement ps = conn.prepareStatement("show full fields from "
							+ tableName);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				String key = rs.getString("key");
				boolean isPk = key.indexOf("PRI") > -1;
				if (isPk) {
					columnBuilder.append("	@Id\r\n");
					imports.put("id", "import javax.persistence.Id;\r\n");
				}
				String unique = "";
				if (key.indexOf("UNI") > -1) {
					unique = ", unique = true";
				}
				String nullable = "";
				if ("NO".equals(rs.getString("Null"))) {
					nullable = ", nullable = false";
				}
				String field = rs.getString("Field");

				String length = "";
				String lengthStr = "";
				String precisionscale = "";
				String typeStr = rs.getString("Type");
				String type = "";
				// Splits the MySQL type: "varchar(64)" gives varchar with length = 64, "int(11)
				// unsigned" gives int with length = 11, "enum('a','b')" gives enum with no length,
				// and a type without parentheses such as text is used whole.
				int typeIndex = typeStr.indexOf("(");
				if (typeIndex > -1) {
					type = typeStr.substring(0, typeIndex);
					int typeEnd = typeStr.indexOf(")");
					lengthStr = typeStr.substring(typeIndex + 1, typeEnd);
					// 只有整数长度写入length（enum的取值、double(m,d)的精度不是长度）
					if (lengthStr.matches("\\d+")) {
						length = ", length = " + lengthStr;
					}
				} else {
					type = typeStr;
				}

				// Types not listed in the switch keep this String default.
				String jtype = "String";

				switch (type) {
				case "char":
				case "varchar":
				case "text":
				case "longtext":
				case "enum":
					jtype = "String";
					break;
				case "int":
				case "tinyint":
				case "smallint":
				case "mediumint":
				case "integer":
					jtype = "Integer";
					break;
				case "bigint":
					jtype = "Long";
					break;
				case "double":
				case "float":
				case "numeric":
					jtype = "Double";
					break;
				case "datetime":
				case "time":
				case "date":
				case "timestamp":
					jtype = "Date";
					imports.put("date", "import java.util.Date;\r\n");
					break;
				case "decimal":
					jtype = "BigDecimal";
					imports.put("decimal", "import java.math.BigDecimal;\r\n");
					length = "";
					// "decimal(10,2)" yields precision = 10, scale = 2; "10,2" is not a plain
					// integer, so no length was set for it.
					String[] precisionscales = lengthStr.split(",");
					precisionscale = ", precision = " + precisionscales[0]
							+ ", scale = " + precisionscales[1];
					break;
				}
				columnBuilder.append("	@Column(name = \"" + field + "\"");
				columnBuilder.append(unique);
				columnBuilder.append(nullable);
				columnBuilder.append(length);
				columnBuilder.append(precisionscale);
				columnBuilder.append(")\r\n");
				// Primary-key columns get no @Validate; other columns use the column comment as
				// title, or the column name when the comment is empty, and mark that the Validate
				// import is needed.
				if(!isPk){
					String title = rs.getString("Comment");
					if(null == title || title.isEmpty()){
						title = field;
					}
					columnBuilder.append("	@Validate(title = \"" + title + "\")\r\n");
					validate = true;
				}
				columnBuilder.append("	private " + jtype + " "
						+ field + ";\r\n");

				columnBuilder.append("\r\n");

				// Only the first character is upper-cased and the rest kept, so column user_name
				// gives getUser_name and setUser_name.
				String methodField = field.substring(0, 1).toUpperCase()
						+ field.substring(1);
				methodBuilder.append("	@JsonProperty(value = \""+field+"\")\r\n");
				methodBuilder.append("	public " + jtype + " get"
						+ methodField + "() {\r\n");
				methodBuilder.append("		return " + field + ";\r\n");
				methodBuilder.append("	}\r\n");

				methodBuilder.append("\r\n");

				methodBuilder.append("	public void set" + methodField + "("
						+ jtype + " " + field + ") {\r\n");
				methodBuilder.append("		this." + field + " = " + field
						+ ";\r\n");
				methodBuilder.append("	}\r\n");

				methodBuilder.append("\r\n");
			}

			sb.append("package " + packageName + ";\r\n");
			sb.append("\r\n");
			sb.append("import javax.persistence.Column;\r\n");
			sb.append("import javax.persistence.Entity;\r\n");
			sb.append("import javax.persistence.Table;\r\n");
			sb.append("import com.fasterxml.jackson.annotation.JsonProperty;\r\n");
			for (String key : imports.keySet()) {
				sb.append(imports.get(key));
			}
			if(validate){
				sb.append("import com.yyb.core.base.annotation.Validate;\r\n");
			}
			sb.append("\r\n");
			sb.append("@Entity\r\n");
			sb.append("@Table(name = \"" + tableName + "\")\r\n");
			sb.append("public class " + simpleClassName + " {\r\n");

			sb.append(columnBuilder.toString());

			sb.append(methodBuilder.toString());

			sb.append("}");

			// The package path is appended to sourceFolder, so class com.a.B with folder src is
			// written to src/com/a/B.java.
			String dirPath = sourceFolder + File.separator + packageName.replace('.', File.separatorChar);
			new File(dirPath).mkdirs();
			File file = new File(dirPath + File.separator + simpleClassName + ".java");
			// java文件不存在则创建
			if (!file.exists()) {
				try {				
						file.createNewFile();					
				} catch (IOException e) {
					throw new ServiceException(e);
				}
			}

			// false表示覆盖写入
			FileOutputStream out;
			try {
				// append=false truncates any existing file, so regenerating overwrites earlier
				// edits to it.
				out = new FileOutputStream(file, false);
				out.write(sb.toString().getBytes("utf-8"));
				out.close();
			} catch (FileNotFoundException e1) {
				throw new ServiceException(e1);
			} catch (UnsupportedEncodingException e) {
				throw new ServiceException(e);
			} catch (IOException e) {
				throw new ServiceException(e);
			}

		} catch (SQLException e) {
			// Database errors are rethrown as ServiceException; the file-writing errors above are
			// already ServiceException, so they skip this catch and only run the finally.
			System.out.println("异常");
			throw new ServiceException(e);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

}
