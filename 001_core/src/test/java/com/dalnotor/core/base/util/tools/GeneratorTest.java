/*
 * Runs the code generators end to end. AutoCoder reads a table from the MySQL database named by
 * the autocoder system properties and writes an entity source under its package folders. CSCreator
 * writes service, controller and JSP files for the Demo class. The output is checked by
 * substrings, which pins the CRLF line endings and tab indents.
 */
package com.dalnotor.core.base.util.tools;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneratorTest {

	private static String read(Path path) throws Exception {
		return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
	}

	@Test
	void autoCoderWritesTheEntityOfATableFromTheConfiguredDatabase() throws Exception {
		// The table covers the column kinds the generator maps: a unique not-null column with a
		// comment, DECIMAL, DATETIME, INT, DOUBLE with a size, and ENUM.
		try (Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/?user=root&password=");
				Statement st = conn.createStatement()) {
			st.execute("CREATE DATABASE IF NOT EXISTS bt_autocoder_test");
			st.execute("DROP TABLE IF EXISTS bt_autocoder_test.park_pay_online");
			st.execute("CREATE TABLE bt_autocoder_test.park_pay_online (id BIGINT AUTO_INCREMENT PRIMARY KEY,"
					+ " pay_no VARCHAR(32) NOT NULL UNIQUE COMMENT '支付单号', amount DECIMAL(10,2), paid_at DATETIME, times INT,"
					+ " ratio DOUBLE(10,2), kind ENUM('a','b'))");
		}
		// AutoCoder takes its connection details from these properties, which stay set after the
		// test.
		System.setProperty("autocoder.db", "127.0.0.1:3306/bt_autocoder_test");
		System.setProperty("autocoder.user", "root");
		System.setProperty("autocoder.password", "");
		// main 中的 Windows 源码目录在这里是当前目录下的一个相对目录
		File target = new File("E:\\workspaces14\\yyb_parks\\yybparks-org-remote\\src\\main\\java\\com\\yyb\\org\\remote\\model");
		try {
			AutoCoder.main(new String[0]);
			String source = read(target.toPath().resolve("com/yyb/org/remote/model/PayOnline.java"));
			// BIGINT becomes Long with length 20, DECIMAL(10,2) becomes BigDecimal with precision
			// and scale, and the column comment becomes the @Validate title. The DOUBLE and ENUM
			// columns get only a name in @Column.
			assertThat(source).contains("package com.yyb.org.remote.model;", "@Table(name = \"park_pay_online\")",
					"public class PayOnline {", "\t@Id\r\n\t@Column(name = \"id\", nullable = false, length = 20)\r\n\tprivate Long id;",
					"@Column(name = \"pay_no\", unique = true, nullable = false, length = 32)\r\n\t@Validate(title = \"支付单号\")\r\n\tprivate String pay_no;",
					"@Column(name = \"amount\", precision = 10, scale = 2)", "private BigDecimal amount;", "private Date paid_at;",
					"private Integer times;", "public void setPay_no(String pay_no) {", "@Column(name = \"ratio\")\r\n",
					"@Column(name = \"kind\")\r\n");
		} finally {
			// Deletes paths deepest first, because File.delete removes a directory only once it is
			// empty.
			try (Stream<Path> files = Files.walk(target.toPath())) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	@Test
	void csCreatorWritesServiceControllerAndJsp(@TempDir Path dir) throws Exception {
		// Takes the entity's class name and the root folder for output.
		CSCreator creator = new CSCreator("com.dalnotor.core.demo.Demo", dir.toString());
		creator.createService();
		creator.createController();
		// The generated packages drop the entity's last package segment:
		// com.dalnotor.core.demo.Demo gives com.dalnotor.core.service.
		assertThat(read(dir.resolve("com/dalnotor/core/service/DemoService.java")))
				.contains("package com.dalnotor.core.service;", "public interface DemoService extends BaseService{");
		assertThat(read(dir.resolve("com/dalnotor/core/service/impl/DemoServiceImpl.java"))).contains("class DemoServiceImpl");
		assertThat(read(dir.resolve("com/dalnotor/core/controller/DemoController.java")))
				.contains("public class DemoController extends BaseController {", "DemoService demoService;", "@RequestMapping(\"r/core/demo\")",
						"demoService.insert(demo);", "demoService.update(demo);");

		String userDir = System.getProperty("user.dir");
		// createJsp writes under user.dir, so user.dir points at the temp folder and is restored
		// in finally.
		System.setProperty("user.dir", dir.toString());
		try {
			creator.createJsp();
		} finally {
			System.setProperty("user.dir", userDir);
		}
		// 页面路径与地址同controller的映射和视图
		Path view = dir.resolve("WebRoot/view/r/core/demo");
		// The grid fields come from the entity; id is present but hidden.
		assertThat(read(view.resolve("index.jsp"))).contains("field : 'id',\r\n\t\ttitle : 'id',\r\n\t\thidden : true", "field : 'name',",
				"url : '${rootPath}/r/core/demo/doList.json'");
		assertThat(view.resolve("add.jsp")).exists();
		assertThat(view.resolve("edit.jsp")).exists();
	}
}
