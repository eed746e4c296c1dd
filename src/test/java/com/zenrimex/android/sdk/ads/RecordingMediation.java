/*
 * An AdLayerListener that records each callback as a string in events, in arrival order, and adds
 * every prepared content list to contents, so tests can assert exact callback sequences.
 */
package com.zenrimex.android.sdk.ads;

import com.zenrimex.android.sdk.ads.listener.AdLayerListener;
import com.zenrimex.android.sdk.ads.publish.NativeContent;
import com.zenrimex.android.sdk.ads.publish.enumbean.LayerErrorCode;

import java.util.ArrayList;
import java.util.List;

/** The mediation's part in tests: keeps the contents and the events that a layer hands on. */
public final class RecordingMediation implements AdLayerListener {
    public final List<NativeContent> contents = new ArrayList<>();
    public final List<String> events = new ArrayList<>();

    @Override
    public void onLayerPrepared(List<NativeContent> prepared) {
        contents.addAll(prepared);
        // Records the list size, for example "prepared 2".
        events.add("prepared " + prepared.size());
    }

    @Override
    public void onLayerPreparedFailed(LayerErrorCode error) {
        // Uses the error's toString, for example "failed ERROR_INTERNAL", as SelfNativeAdapterTest
        // expects.
        events.add("failed " + error);
    }

    @Override
    public void onLayerExposure() {
        events.add("exposure");
    }

    @Override
    public void onLayerClicked(float x, float y) {
        events.add("clicked");
    }
}
