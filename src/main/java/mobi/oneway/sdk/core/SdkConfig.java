package mobi.oneway.sdk.core;

public class SdkConfig {
    private final String origin;
    private final String version;
    private final Object[] bridgeConfig;

    // bridgeConfig: the objects whose public methods the web app may invoke, by class name
    public SdkConfig(String origin, String version, Object... bridgeConfig) {
        this.origin = origin;
        this.version = version;
        this.bridgeConfig = bridgeConfig;
    }

    public String getOrigin() {
        return this.origin;
    }

    public String getVersion() {
        return this.version;
    }

    public Object[] getBridgeConfig() {
        return this.bridgeConfig;
    }
}
