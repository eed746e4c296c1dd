/*
 * Fixed version name and matching numeric code of this SDK.
 */
package mobi.oneway.sdk;

public class SdkBuild {
    public static final String versionName = "2.0.0";
    public static final int versionCode = 200;
}
