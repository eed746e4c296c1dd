/*
 * Failure kinds whose toString returns the numeric code, so concatenation or String.valueOf yields
 * "101" for FAILED_REQUEST_NO_FILL rather than the constant name.
 */
package com.zenrimex.android.sdk.ads.self.entity;

/**
 * 请求失败类型, 文本即错误码: 101 为无广告, 其余不超过 100 (上报服务器)
 */
public enum Failed {
	FAILED_REQUEST_PARAMS_ERROR(1),
	FAILED_REQUEST_OUTTIME(2),
	FAILED_REQUEST_DECRYPTION(3),
	FAILED_REQUEST_PARAMETER_MALFORMED(4),
	FAILED_REQUEST_PARAMETER_ERROR(5),
	FAILED_REQUEST_SYSTEM(6),
	FAILED_REQUEST_DISPLAY_EXCESS(7),
	FAILED_SHOW_UNPARSING(8),
	FAILED_REQUEST_NO_FILL(101);

	private final int code;

	Failed(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	@Override
	public String toString() {
		return String.valueOf(code);
	}
}
