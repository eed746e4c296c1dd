/*
 * Keeps one shared manager that builds media layers for ad providers and looks them up again in
 * the inherited layerCache by a string key. The key comes from the provider's request type. The
 * primary layer is an initialized SelfLayer, and the fallback built here is null.
 */
package com.zenrimex.android.sdk.ads.medialayer;

import android.app.Activity;

import com.zenrimex.android.sdk.ads.beans.YumiProviderBean;
import com.zenrimex.android.sdk.ads.layer.YumiBaseLayer;
import com.zenrimex.android.sdk.ads.layer.YumiBaseMediaLayer;
import com.zenrimex.android.sdk.ads.listener.AdLayerListener;
import com.zenrimex.android.sdk.ads.nativead.SelfLayer;
import com.zenrimex.android.sdk.ads.utils.check.UrlSchemeChecker;
import com.zenrimex.android.sdk.ads.utils.crypto.StringDecryptor;

import java.util.Map;

public final class MediaLayerManager extends BaseLayerManager {

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM runs that
     * initialization once, so one instance exists.
     */
    private static class SingletonHolder {
        private static final MediaLayerManager instance = new MediaLayerManager();
    }

    private MediaLayerManager() {
    }

    public static final MediaLayerManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 通过传入参数实例化一个媒体层
     *
     * @param activity 上下文
     * @param provider 层信息
     * @param listener 层监听器
     * @return 实例化的媒体层
     */
    public final YumiBaseMediaLayer getLayer(Activity activity, YumiProviderBean provider, AdLayerListener listener) {
        // The cast holds for this class's own builders, since createSelfLayer returns a
        // YumiBaseMediaLayer and createBaseLayer returns null.
        return (YumiBaseMediaLayer) createLayer(activity, provider, listener);
    }

    /**
     * 根据传入参数获取已经实例化了的媒体层，如果不存在，返回null
     *
     * @param activity 上下文
     * @param provider 层信息
     * @param listener 层监听器
     * @return 已缓存的媒体层
     */
    public final YumiBaseMediaLayer getCachedLayer(Activity activity, YumiProviderBean provider, AdLayerListener listener) {
        String layerKey = getLayerKey(provider);
        // The provider null check comes after getLayerKey has already received the provider, so a
        // null or empty key skips the cache lookup.
        if (null != provider && UrlSchemeChecker.isNotEmpty(layerKey)) {
            YumiBaseMediaLayer layer = layerCache.get(layerKey);
            if (null != layer) {
                return layer;
            }
        }
        return null;
    }

    /**
     * 设置RID给所有存在的媒体层
     *
     * @param rid 要设置的RID
     */
    public final void setRidForAll(String rid) {
        // When the check fails, the loop is skipped and nothing changes; otherwise every cached
        // layer gets the same RID.
        if (UrlSchemeChecker.isNotEmpty(layerCache)) {
            for (Map.Entry<String, YumiBaseMediaLayer> entry : layerCache.entrySet()) {
                entry.getValue().setRID(rid);
            }
        }
    }

    @Override
    protected final String buildLayerKey(YumiProviderBean provider) {
        String key;
        String providerName = provider.getProviderName();
        // Request type 1 formats a key from the lowercased name followed by the name as given;
        // type 3 uses the bare name, so "Foo" yields "Foo"; any other type throws.
        if (provider.getReqType() == 1) {
            key = String.format(StringDecryptor.decrypt("hOXEFgFMzvOT/NRmeglm/mQqjQrnfPefzPGMZaXEfrx12CQzBuzDD23r1unT YOWHSlyrzceXlfQ="), providerName.toLowerCase(), providerName);
        } else if (provider.getReqType() == 3) {
            key = provider.getProviderName();
        } else {
            throw new RuntimeException("unavailable provider request type");
        }
        return key;
    }

    @Override
    protected YumiBaseLayer createPrimaryLayer(Activity activity, YumiProviderBean provider, AdLayerListener listener) {
        return createSelfLayer(activity, provider, listener);
    }

    @Override
    protected YumiBaseLayer createFallbackLayer(Activity activity, YumiProviderBean provider, AdLayerListener listener) {
        return createBaseLayer(activity, provider, listener);
    }

    protected YumiBaseMediaLayer createBaseLayer(Activity activity, YumiProviderBean provider, AdLayerListener listener) {
        // Returns null, so this class's fallback produces no layer.
        return null;
    }

    protected YumiBaseMediaLayer createSelfLayer(Activity activity, YumiProviderBean provider, AdLayerListener listener) {
        SelfLayer SelfBanner = new SelfLayer(activity, provider, listener);
        // init runs before the layer is returned, so callers always receive an initialized
        // SelfLayer.
        SelfBanner.init();
        return SelfBanner;
    }
}
