/*
 * Holds application settings as plain String properties: upload and picture paths, service URLs,
 * invoice values, discount ids and version text. No field has an initializer and no accessor
 * validates or converts, so each getter returns null until its setter runs and otherwise returns
 * exactly the text last set. The class loads nothing itself, so whatever creates it must fill it
 * through the setters before the getters are read.
 */
package com.dalnotor.core.base.util;

/**
 * @Description 系统配置文件
 */
public class AppConfig {

	/**  文件上传最大值 */
	private String fileMaxSize ;

	/**  文件上传路径 */
	private String uploadFile;

	/**  回车分隔符路径 */
	private String enterFile;


	/**  用户文件路径 */
	private String userFile;

	/** 化厂个人照片地址 */
	private String memberPerson;

	/**化厂车辆照片地址地址 */
	private String carPicture;

	/**  化厂活动图片上传路径 */
	private String activityPic;

	/**  化厂活动html上传路径 */
	private String activityHtml;

	/**  化厂活动转发真实URL */
	private String HT_disRealUrl;

	/**  化厂活动转发二维码QQURL */
	private String QQqrCodeUrl;

	/**  化厂活动转发二维码微信URL */
	private String WXqrCodeURL;

	/**  化厂活动转发二维码支付宝URL */
	private String ZFBqrCodeURL;

	/**  渠道接口化厂活动转发折扣 */
	private String discountId_lc;

	/** 查询二维码URL */
	private String qrCodeURL;

	/** 修改费率接口URL */
	private String synRateInfo_URL;

	/** 删除费率接口URL */
	private String delRateInfo_URL;

	/** BMB发送时带的客户端版本号 */
	private String BMB_BBH;

	/** 发票Http */
	private String invoiceHttp;

	/** 发票APPID */
	private String inAPPID;

	/** 发票OpenKey */
	private String inOpenKey;

	/** 发票发送Http */
	private String invoiceInfoHttp;

	/** 发票终端号 */
	private String diskNo;

	/** 发票纳税人税号 */
	private String dutyParagraph;

	/** 离线达人离线地址 */
	private String offlineAddress ;

	/** 右上角版本号就是 2.0.4这种格式的 */
	private String appVersion;

	/** 下载公众号二维码地址 */
	private String downHttp;

	/** 化厂获取发放通知URL */
	private String disGiveNotification_URL;

	/** 化厂接口购车化厂活动转发折扣 */
	private String discountId_cg;

    /**
     * 商家图片上传地址
     */
    private String shoppingPic;
    /**
     * 权限图片上传地址
     */
    private String rolePicture;
    /**
     * 短信接口地址
     */
    private String messageSendURL;

    /**
     * JavaBeans introspection keeps the underscore, so this property is named discountId_cg,
     * separate from discountId_lc.
     */
    public String getDiscountId_cg() {
		return discountId_cg;
	}

	public void setDiscountId_cg(String discountId_cg) {
		this.discountId_cg = discountId_cg;
	}

	/**
	 * The size limit stays text. Callers must parse it and choose its unit, and a null or
	 * non-numeric value is not caught here.
	 */
	public String getFileMaxSize() {
		return fileMaxSize;
	}

	public void setFileMaxSize(String fileMaxSize) {
		this.fileMaxSize = fileMaxSize;
	}

	/**
	 * The path is returned as set, with no trailing separator added or checked, so callers that
	 * join file names must handle that.
	 */
	public String getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(String uploadFile) {
		this.uploadFile = uploadFile;
	}

	public String getEnterFile() {
		return enterFile;
	}

	public void setEnterFile(String enterFile) {
		this.enterFile = enterFile;
	}

	/**
	 * The name starts with two capitals, so java.beans.Introspector leaves the property as
	 * HT_disRealUrl instead of lowercasing its first letter. Any binding by property name must use
	 * that exact spelling.
	 */
	public String getHT_disRealUrl() {
		return HT_disRealUrl;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so this bare
	 * assignment writes the field. A parameter with the field's exact name would make it assign to
	 * itself.
	 */
	public void setHT_disRealUrl(String hT_disRealUrl) {
		HT_disRealUrl = hT_disRealUrl;
	}

	/**
	 * The two-capital rule applies here too, so the property is QQqrCodeUrl, ending in Url, unlike
	 * the URL endings of the WX and ZFB getters.
	 */
	public String getQQqrCodeUrl() {
		return QQqrCodeUrl;
	}

	/**
	 * Like setHT_disRealUrl, the lowercase-first parameter leaves the bare assignment aimed at the
	 * field.
	 */
	public void setQQqrCodeUrl(String qQqrCodeUrl) {
		QQqrCodeUrl = qQqrCodeUrl;
	}

	/**
	 * The property name stays WXqrCodeURL under the two-capital rule.
	 */
	public String getWXqrCodeURL() {
		return WXqrCodeURL;
	}

	public void setWXqrCodeURL(String wXqrCodeURL) {
		WXqrCodeURL = wXqrCodeURL;
	}

	/**
	 * The property name stays ZFBqrCodeURL under the same rule.
	 */
	public String getZFBqrCodeURL() {
		return ZFBqrCodeURL;
	}

	public void setZFBqrCodeURL(String zFBqrCodeURL) {
		ZFBqrCodeURL = zFBqrCodeURL;
	}

	public String getDiscountId_lc() {
		return discountId_lc;
	}

	public void setDiscountId_lc(String discountId_lc) {
		this.discountId_lc = discountId_lc;
	}

	public String getQrCodeURL() {
		return qrCodeURL;
	}

	public void setQrCodeURL(String qrCodeURL) {
		this.qrCodeURL = qrCodeURL;
	}

	public String getUserFile() {
		return userFile;
	}

	public void setUserFile(String userFile) {
		this.userFile = userFile;
	}

	/**
	 * Introspection keeps the underscore, so the property is synRateInfo_URL. The delRateInfo_URL
	 * and disGiveNotification_URL properties follow the same pattern.
	 */
	public String getSynRateInfo_URL() {
		return synRateInfo_URL;
	}

	public void setSynRateInfo_URL(String synRateInfo_URL) {
		this.synRateInfo_URL = synRateInfo_URL;
	}

	/**
	 * The property name stays BMB_BBH under the two-capital rule, and its setter also assigns
	 * through a lowercase-first parameter.
	 */
	public String getBMB_BBH() {
		return BMB_BBH;
	}

	public void setBMB_BBH(String bMB_BBH) {
		BMB_BBH = bMB_BBH;
	}

	public String getInvoiceHttp() {
		return invoiceHttp;
	}

	public void setInvoiceHttp(String invoiceHttp) {
		this.invoiceHttp = invoiceHttp;
	}

	/**
	 * The second letter is lowercase, so introspection names this property inAPPID, unchanged.
	 */
	public String getInAPPID() {
		return inAPPID;
	}

	public void setInAPPID(String inAPPID) {
		this.inAPPID = inAPPID;
	}

	/**
	 * Returned exactly as set, with no masking or decoding.
	 */
	public String getInOpenKey() {
		return inOpenKey;
	}

	public void setInOpenKey(String inOpenKey) {
		this.inOpenKey = inOpenKey;
	}

	public String getInvoiceInfoHttp() {
		return invoiceInfoHttp;
	}

	public void setInvoiceInfoHttp(String invoiceInfoHttp) {
		this.invoiceInfoHttp = invoiceInfoHttp;
	}

	public String getDiskNo() {
		return diskNo;
	}

	public void setDiskNo(String diskNo) {
		this.diskNo = diskNo;
	}

	public String getDutyParagraph() {
		return dutyParagraph;
	}

	public void setDutyParagraph(String dutyParagraph) {
		this.dutyParagraph = dutyParagraph;
	}

	public String getDelRateInfo_URL() {
		return delRateInfo_URL;
	}

	public void setDelRateInfo_URL(String delRateInfo_URL) {
		this.delRateInfo_URL = delRateInfo_URL;
	}

	public String getOfflineAddress() {
		return offlineAddress;
	}

	public void setOfflineAddress(String offlineAddress) {
		this.offlineAddress = offlineAddress;
	}

	public String getDownHttp() {
		return downHttp;
	}

	public void setDownHttp(String downHttp) {
		this.downHttp = downHttp;
	}

	public String getDisGiveNotification_URL() {
		return disGiveNotification_URL;
	}

	public void setDisGiveNotification_URL(String disGiveNotification_URL) {
		this.disGiveNotification_URL = disGiveNotification_URL;
	}

	public String getMemberPerson() {
		return memberPerson;
	}

	public void setMemberPerson(String memberPerson) {
		this.memberPerson = memberPerson;
	}

	public String getCarPicture() {
		return carPicture;
	}

	public void setCarPicture(String carPicture) {
		this.carPicture = carPicture;
	}

	public String getActivityPic() {
		return activityPic;
	}

	public void setActivityPic(String activityPic) {
		this.activityPic = activityPic;
	}

    public String getShoppingPic() {
        return shoppingPic;
    }

    public void setShoppingPic(String shoppingPic) {
        this.shoppingPic = shoppingPic;
    }

	public String getActivityHtml() {
		return activityHtml;
	}

	public void setActivityHtml(String activityHtml) {
		this.activityHtml = activityHtml;
	}

	public String getRolePicture() {
		return rolePicture;
	}

	public void setRolePicture(String rolePicture) {
		this.rolePicture = rolePicture;
	}

	public String getMessageSendURL() {
		return messageSendURL;
	}

	public void setMessageSendURL(String messageSendURL) {
		this.messageSendURL = messageSendURL;
	}

	/**
	 * No format check is made. Any text, or null, comes back unchanged.
	 */
	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

}
