/*
 * Saves an uploaded multipart file under a per-day folder inside a storage root picked by a flag
 * string, and reports the saved path. Image flags decode the upload, redraw it (at its own size
 * for activity, memberPerson and carPicture, at 720x480 otherwise) and re-encode it in the format
 * named by the file extension. The activityZip and appVersion flags copy the bytes as they are,
 * and an activityZip archive is then unpacked so that the path of its index.html is returned.
 * createFile resolves each root through the AppConfig bean at call time, and baseUrl reads the
 * request bound to the current thread.
 */
package com.dalnotor.core.base.util;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件工具类
 */
public final class FileUtil {

    /**
     * 将上传的文件按当天日期目录保存到磁盘，返回保存后的文件路径
     *
     * @param multipartFile
     * @param request
     * @param flag
     * @return
     * @throws Exception
     */
    public static String saveUploadFileToDisk(MultipartFile multipartFile,
            HttpServletRequest request, String flag) throws Exception {
        // 获取上传文件的输入流
        InputStream is = null;
        // 目标文件输出流
        OutputStream os = null;
        String filePath = null;
        String fileName = null;
        String name2 = null;
        try {
            // 获取输入流
            is = multipartFile.getInputStream();
            double wr = 0;
            double hr = 0;
            Image Itemp = null;
            int pHeigth = 0;
            int pWidth = 0;
            // Every flag other than the two archive-like ones is treated as an image, which
            // consumes the input stream while decoding it.
            if (!flag.equals("activityZip") && !flag.equals("appVersion")) {
                BufferedImage srcImg = ImageIO.read(is);
                // ImageIO.read returns null when no installed reader recognises the bytes, so
                // non-image uploads stop here before any file is created.
                if (null == srcImg) {
                    return "上传文件格式错误，请重新上传";
                }
                if (flag.equals("activity") || flag.equals("memberPerson") || flag.equals("carPicture")) {
                    pHeigth = srcImg.getHeight();
                    pWidth = srcImg.getWidth();
                } else {
                    pHeigth = 480;
                    pWidth = 720;
                }
                Itemp = srcImg.getScaledInstance(pWidth, pHeigth,
                        BufferedImage.SCALE_SMOOTH);
                // Ratios from target size over source size, for example 1440x960 scaled to 720x480
                // gives wr = hr = 0.5; the keep-size flags give 1.0.
                wr = pWidth * 1.0 / srcImg.getWidth();
                hr = pHeigth * 1.0 / srcImg.getHeight();
                AffineTransformOp ato = new AffineTransformOp(
                        AffineTransform.getScaleInstance(wr, hr), null);
                // filter with a null destination creates a new BufferedImage, which the cast
                // before ImageIO.write relies on.
                Itemp = ato.filter(srcImg, null);
            }

            String millis = String.valueOf(DateUtil.millis());
            // For "a.b.png" the split gives [a, b, png]: the extension is the last part and name2
            // is "b". A name with no dot gives one part and is rejected.
            String[] end = multipartFile.getOriginalFilename().split("\\.");
            if (end.length < 2) {
                return "上传文件格式错误，请重新上传";
            }
            name2 = end[end.length - 2];
            // Names the stored file from the current datetime with dashes, colons and spaces
            // removed, then the millisecond string from index 5 on (the last 8 digits of a
            // 13-digit value), then the original extension.
            fileName = (DateUtil.currentDatetime().replaceAll("-", "")
                    .replaceAll(":", "").replaceAll(" ", "") + millis
                            .substring(5, millis.length())
                    + "."
                    + end[end.length - 1]);
            // The extension is taken again from the generated name and lowercased, so "ZIP" passes
            // the zip-only check just as "zip" does.
            int pos = fileName.lastIndexOf(".");
            String str = fileName.substring(pos + 1);
            str = str.toLowerCase();
            // 只能解压zip
            if (flag.equals("activityZip") && (StringUtil.isEmpty(str) || !str.equals("zip"))) {
                filePath = "上传文件格式错误，请重新上传";
                return filePath;
            }

            // createFile has already made the directory and an empty file, and the
            // FileOutputStream then writes into that file.
            filePath = createFile(request, fileName, flag);
            os = new FileOutputStream(filePath);
            // These flags skipped decoding, so the input stream is still at its start and is
            // copied in 1 KB chunks.
            if (flag.equals("activityZip") || flag.equals("appVersion")) {
                byte[] b = new byte[1024];
                int size = -1;
                while ((size = is.read(b)) != -1) {
                    os.write(b, 0, size);
                }
                if (flag.equals("activityZip")) {
                    // The archive is unpacked into the same dated folder of the activity HTML root
                    // that createFile used for the zip itself.
                    String tempDir = DateUtil.currentDate();
                    String unZipAddress = getFilePathah() + File.separator
                            + tempDir + File.separator;
                    unZipFile(filePath, unZipAddress);
                    // The result assumes the archive holds a top-level folder named after the file
                    // stem (name2) with an index.html inside; the path is built, not checked.
                    filePath = unZipAddress + name2 + File.separator
                            + "index.html";
                }
            } else {
                // ImageIO.write returns false when no writer exists for the extension's format
                // name, which is turned into an IOException here.
                if (!ImageIO.write((BufferedImage) Itemp,
                        filePath.substring(filePath.lastIndexOf(".") + 1),
                        new java.io.File(filePath))) {
                    throw new IOException("无法写入图片：" + filePath);
                }
            }
        } finally {
            // 关闭输出流
            if (null != os) {
                // The early returns above happen before os is opened, so on those paths only the
                // input stream is closed.
                os.flush();
                os.close();
            }
            // 关闭输入流
            if (null != is) {
                is.close();
            }
        }
        return filePath;
    }

    /**
     * @param fileAddress zip包绝对地址
     * @param unZipAddress 解压到那个文件夹
     * @throws IOException
     *
     */
    public static void unZipFile(String fileAddress, String unZipAddress) throws IOException {
        File file = new File(fileAddress);
        ZipFile zipFile = null;
        try {
            // Entry names are decoded as GBK, so archives whose names were written in that
            // encoding unpack under readable names.
            zipFile = new ZipFile(file, "GBK");
        } catch (IOException e) {
            System.out.println("解压文件不存在!");
            // The failure is printed and then rethrown, so the caller still sees the IOException.
            throw e;
        }
        try {
            // 解压目标目录的规范路径，用于拒绝跳出该目录的条目
            String destDir = new File(unZipAddress).getCanonicalPath() + File.separator;
            Enumeration e = zipFile.getEntries();
            while (e.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) e.nextElement();
                if (zipEntry.isDirectory()) {
                    String name = zipEntry.getName();
                    // Directory entry names end in "/", which is removed before building the
                    // folder path.
                    name = name.substring(0, name.length() - 1);
                    File f = new File(unZipAddress + name);
                    // Entries whose canonical path resolves outside the target, such as
                    // "../other/f", are skipped without an error.
                    if (!f.getCanonicalPath().startsWith(destDir)) {
                        continue;
                    }
                    f.mkdirs();
                } else {
                    // 创建该文件所在文件夹的目录
                    File f = new File(unZipAddress + zipEntry.getName());
                    if (!f.getCanonicalPath().startsWith(destDir)) {
                        continue;
                    }
                    // Parent folders are created here because an archive may list files without
                    // separate directory entries.
                    f.getParentFile().mkdirs();
                    // createNewFile leaves an existing file alone, and the FileOutputStream below
                    // then overwrites its contents.
                    f.createNewFile();
                    // 将压缩文件内容写入到这个文件中  
                    // 出错时也关闭输入输出流
                    try (InputStream is = zipFile.getInputStream(zipEntry);
                            FileOutputStream fos = new FileOutputStream(f)) {
                        int count = 0;
                        byte[] b = new byte[1024];
                        while ((count = is.read(b, 0, 1024)) != -1) {
                            fos.write(b, 0, count);
                        }
                    }

                }
            }
        } finally {
            zipFile.close();
        }
        // The uploaded zip is only scheduled for deletion when the JVM exits, not removed now.
        file.deleteOnExit();
    }

    /**
     * 根据配置的存储目录和文件名，确定将要保存的文件的绝对路径字符串
     *
     * @param request
     * @param fileName
     * @param flag
     * @return
     */
    public static String createFile(HttpServletRequest request,
            String fileName, String flag) throws Exception {
        // 根据当天日期创建文件夹进行文件存储
        // 当天日期字符串
        String tempDir = DateUtil.currentDate();
        String path = null;
        if (flag.equals("adver")) {
            path = getFilePath() + File.separator + tempDir;
        } else if (flag.equals("enter")) {
            path = getFilePath2() + File.separator + tempDir;
        } else if (flag.equals("userInfo")) {
            path = getFilePath3() + File.separator + tempDir;
        } else if (flag.equals("memberPerson")) {
            path = getFilePath4() + File.separator + tempDir;
        } else if (flag.equals("carPicture")) {
            path = getFilePath5() + File.separator + tempDir;
        } else if (flag.equals("shoppingPic")) {
            path = getShoppingPicFilePath() + File.separator + tempDir;
        } else if (flag.equals("activity")) {
            path = getFilePatha() + File.separator + tempDir;
        } else if (flag.equals("activityZip")) {
            path = getFilePathah() + File.separator + tempDir;
        } else if (flag.equals("rolePicture")) {
            path = getFilePathRolePicture() + File.separator + tempDir;
        } else if (flag.equals("appVersion")) {
            path = getFileAppVersion() + File.separator + tempDir;
        }
        // 确认此路径磁盘路径是否存在，如果不存在，创建这样的目录
        File tempFile = new File(path);

        // mkdirs creates every missing level of the root and date folders in one call.
        if (!tempFile.exists()) {
            // 创建新的文件夹
            tempFile.mkdirs();
        }
        // 在指定的文件夹中创建文件
        String diskFileStr = path + File.separator + fileName;
        File diskFile = new File(diskFileStr);
        // An existing file with the same name is kept and its path returned unchanged.
        if (!diskFile.exists()) {
            diskFile.createNewFile();
        }
        return diskFileStr;
    }

    /**
     * 获取磁盘存储文件路径
     *
     * @return
     * @throws IOException
     */
    public static String getFilePath() throws IOException {
        // This and the root getters below all fetch the bean named "appConfig" on each call, so a
        // changed configuration value takes effect on the next upload.
        return ((AppConfig) SpringContextHolder.getBean("appConfig"))
                .getUploadFile();
    }

    /**
     * Private, and reached only through the "enter" flag in createFile.
     */
    private static String getFilePath2() {
        return ((AppConfig) SpringContextHolder.getBean("appConfig"))
                .getEnterFile();
    }

    public static String getFilePath3() throws IOException {
        return ((AppConfig) SpringContextHolder.getBean("appConfig"))
                .getUserFile();
    }

    public static String getFilePath4() throws IOException {
        return ((AppConfig) SpringContextHolder.getBean("appConfig"))
                .getMemberPerson();
    }

    public static String getFilePath5() throws IOException {
        return ((AppConfig) SpringContextHolder.getBean("appConfig"))
                .getCarPicture();
    }

    public static String getShoppingPicFilePath() throws IOException {
        return ((AppConfig) SpringContextHolder.getBean("appConfig"))
                .getShoppingPic();
    }

    public static String getFilePatha() throws IOException {
        return ((AppConfig) SpringContextHolder.getBean("appConfig"))
                .getActivityPic();
    }

    public static String getFilePathah() throws IOException {
        return ((AppConfig) SpringContextHolder.getBean("appConfig"))
                .getActivityHtml();
    }

    public static String getFilePathRolePicture() throws IOException {
        return ((AppConfig) SpringContextHolder.getBean("appConfig"))
                .getRolePicture();
    }

    public static String getFileAppVersion() throws IOException {
        return ((AppConfig) SpringContextHolder.getBean("appConfig"))
                .getAppVersion();
    }

    /**
     * 取得项目的根路径
     *
     * @return
     */
    public static String baseUrl() {
        // Must run on a thread bound to a request; otherwise getRequestAttributes returns null and
        // the next line fails.
        ServletRequestAttributes attrs = (ServletRequestAttributes) RequestContextHolder
                .getRequestAttributes();
        HttpServletRequest request = attrs.getRequest();
        String baseUrl = request.getScheme()
                + "://"
                + request.getServerName()
                + ":"
                + request.getServerPort();
        return baseUrl;
    }
}
