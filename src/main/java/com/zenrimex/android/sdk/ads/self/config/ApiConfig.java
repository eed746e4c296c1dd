package com.zenrimex.android.sdk.ads.self.config;

import com.zenrimex.android.sdk.ads.publish.YumiDebug;
import com.zenrimex.android.sdk.ads.utils.crypto.StringDecryptor;

/**
 * API 配置管理类
 * <p>
 * 管理网络请求的 API 端点配置，支持调试和正式环境的自动切换。
 * </p>
 */
public class ApiConfig {

    public static final String DECRYPTED_VALUE = StringDecryptor.decrypt("itgTGJvDwd84f+FoVLcnjg==");

    /**
     * 协议列表
     */
    public static final String[] SCHEME_WHITELIST = {"sms", "tel"};

    /**
     * API 端点配置类
     * <p>
     * 根据调试模式自动选择对应的 API 端点。
     * </p>
     */
    public static final class ApiEndpoints {
        /**
         * 调试环境基础 URL
         */
        private static final String debugBaseUrl = StringDecryptor.decrypt("lOWGYuUjaXVdR6kDsMW5thQCS72UyE4Yj17vGYrK38I=");

        /**
         * 正式环境基础 URL
         */
        private static final String releaseBaseUrl = StringDecryptor.decrypt("nAGqWZw6f00EXVW3QCyQBvTOq7xBrkclxfW90WIy7kM=");


        /**
         * 获取广告请求 URL
         *
         * @return 广告请求的完整 URL
         */
        public static String getAdRequestUrl() {
            String baseUrl = YumiDebug.isDebugMode() ? debugBaseUrl : releaseBaseUrl;
            return baseUrl + "ad/ssp/2.0/" + "adRequest";
        }

        /**
         * 获取上报 URL
         *
         * @return 数据上报的完整 URL
         */
        public static String getReportUrl() {
            String baseUrl = YumiDebug.isDebugMode() ? debugBaseUrl : releaseBaseUrl;
            return baseUrl + "ad/ssp/2.0/" + "report";
        }

    }
}
