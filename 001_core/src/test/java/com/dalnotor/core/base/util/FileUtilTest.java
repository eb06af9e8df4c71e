/*
 * Calls FileUtil.saveUploadFileToDisk with in-memory uploads against the temp folders from
 * CoreTestConfig. The third argument picks the handling: adver saves under uploadFile in a folder
 * named for the current date, activity saves under activityPic, and activityZip saves the zip and
 * unpacks it under activityHtml in a dated folder. A rejected upload returns an error message in
 * place of a path.
 */
package com.dalnotor.core.base.util;

import static org.assertj.core.api.Assertions.assertThat;

import com.dalnotor.core.CoreTestConfig;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockMultipartFile;

@SpringBootTest(classes = CoreTestConfig.class)
class FileUtilTest {

	@Autowired
	AppConfig appConfig;

	/**
	 * Encodes a blank RGB image of the given size as PNG bytes, so the size checks need no fixture
	 * file.
	 */
	private static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	@Test
	void imageIsScaledOrKeptAndSavedUnderTheDay() throws Exception {
		String path = FileUtil.saveUploadFileToDisk(new MockMultipartFile("f", "photo.png", "image/png", png(100, 50)),
				new MockHttpServletRequest(), "adver");
		assertThat(new File(path).getParent()).isEqualTo(appConfig.getUploadFile() + File.separator + DateUtil.currentDate());
		BufferedImage saved = ImageIO.read(new File(path));
		// A 100x50 adver image comes back as 720x480, so this type is resized to a fixed size
		// without keeping the 2:1 shape.
		assertThat(saved.getWidth()).isEqualTo(720);
		assertThat(saved.getHeight()).isEqualTo(480);

		// The name with two dots still yields a .png file, and a 30x20 activity image keeps its
		// width of 30, so this type is not resized.
		String kept = FileUtil.saveUploadFileToDisk(new MockMultipartFile("f", "a.b.png", "image/png", png(30, 20)),
				new MockHttpServletRequest(), "activity");
		assertThat(kept).startsWith(appConfig.getActivityPic()).endsWith(".png");
		assertThat(ImageIO.read(new File(kept)).getWidth()).isEqualTo(30);
	}

	@Test
	void zipIsSavedAndUnpackedWithoutClimbingOut() throws Exception {
		// The zip holds a folder entry, one page inside it, and an entry whose name climbs one
		// level with ../.
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("site/"));
			out.putNextEntry(new ZipEntry("site/index.html"));
			out.write("<h1>hi</h1>".getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("../evil.txt"));
			out.write("x".getBytes(StandardCharsets.UTF_8));
		}
		String index = FileUtil.saveUploadFileToDisk(new MockMultipartFile("f", "site.zip", "application/zip", zip.toByteArray()),
				new MockHttpServletRequest(), "activityZip");
		String day = appConfig.getActivityHtml() + File.separator + DateUtil.currentDate();
		// The returned path is the unpacked index.html under the day folder, inside the zip's own
		// folder.
		assertThat(index).isEqualTo(day + File.separator + "site" + File.separator + "index.html");
		assertThat(new String(Files.readAllBytes(Paths.get(index)), StandardCharsets.UTF_8)).isEqualTo("<h1>hi</h1>");
		// The ../ entry would resolve to activityHtml itself, one level above the day folder, and
		// must not be written there.
		assertThat(new File(appConfig.getActivityHtml(), "evil.txt")).doesNotExist();
		// The uploaded zip is kept next to its unpacked content, and exactly one .zip file is in
		// the day folder.
		assertThat(new File(day).list((dir, name) -> name.endsWith(".zip"))).hasSize(1);

		// A .txt upload gets the error message back in place of a path.
		assertThat(FileUtil.saveUploadFileToDisk(new MockMultipartFile("f", "notes.txt", "text/plain", "x".getBytes()),
				new MockHttpServletRequest(), "activityZip")).isEqualTo("上传文件格式错误，请重新上传");
		// rar 不能按 zip 解压
		assertThat(FileUtil.saveUploadFileToDisk(new MockMultipartFile("f", "site.rar", "application/x-rar", "Rar!".getBytes()),
				new MockHttpServletRequest(), "activityZip")).isEqualTo("上传文件格式错误，请重新上传");
	}
}
