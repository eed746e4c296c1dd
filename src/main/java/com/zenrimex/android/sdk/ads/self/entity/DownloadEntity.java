/*
 * Plain mutable bean with a getter and setter for each of its sixteen fields and no validation, so
 * it holds whatever a caller copies into it.
 */
package com.zenrimex.android.sdk.ads.self.entity;

/**
 * 下载记录, 对应 downloadlist 表的一行
 */
public class DownloadEntity {

	/**
	 * The three int fields, id, status and adMode, start at 0, so an unset value cannot be told
	 * apart from a real 0.
	 */
	private int id;
	/**
	 * Every String field starts as null until its setter runs, and the setters accept null and
	 * empty values alike.
	 */
	private String appKey;
	private String uuid;
	private String orderId;
	private String downloadId;
	private String adId;
	private String requestId;
	private String requestBackData;
	private String resUrl;
	private String path;
	/**
	 * No set of status values is defined here, and any int is stored as given.
	 */
	private int status;
	private String changeUrl;
	private String adActivateTrackerUrl;
	private String downloadedTrackerUrl;
	private int adMode;
	private String packageName;

	/**
	 * Plain accessors: nothing is computed or cached, so each getter reflects the last setter
	 * call.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(String downloadId) {
		this.downloadId = downloadId;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getRequestBackData() {
		return requestBackData;
	}

	public void setRequestBackData(String requestBackData) {
		this.requestBackData = requestBackData;
	}

	public String getResUrl() {
		return resUrl;
	}

	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Setters store the reference as given and return nothing, so calls cannot be chained.
	 */
	public void setPath(String path) {
		this.path = path;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getChangeUrl() {
		return changeUrl;
	}

	public void setChangeUrl(String changeUrl) {
		this.changeUrl = changeUrl;
	}

	public String getAdActivateTrackerUrl() {
		return adActivateTrackerUrl;
	}

	public void setAdActivateTrackerUrl(String adActivateTrackerUrl) {
		this.adActivateTrackerUrl = adActivateTrackerUrl;
	}

	public String getDownloadedTrackerUrl() {
		return downloadedTrackerUrl;
	}

	public void setDownloadedTrackerUrl(String downloadedTrackerUrl) {
		this.downloadedTrackerUrl = downloadedTrackerUrl;
	}

	public int getAdMode() {
		return adMode;
	}

	public void setAdMode(int adMode) {
		this.adMode = adMode;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
