/*
 * Builds its screen from intent extras: orientation, system UI flags, and a FrameLayout that holds
 * the shared web view for each "webview" entry in views. Keys whose codes appear in keyEvents are
 * consumed and forwarded to the web app as ADSHOW KEY_DOWN events, with the key code and
 * activityId. Other keys get default handling.
 */
package mobi.oneway.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import mobi.oneway.sdk.common.Logger;
import mobi.oneway.sdk.webview.WebViewApp;

// Shows an ad: the views AdShowBridge.showAd names, in its orientation and system UI visibility
public class AdShowActivity extends Activity {
    private enum Module { ADSHOW }

    private enum Event { KEY_DOWN }

    private int activityId;
    private ArrayList<Integer> keyEvents;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        this.activityId = intent.getIntExtra("activityId", -1);
        this.keyEvents = (ArrayList<Integer>) intent.getSerializableExtra("keyEvents");
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, so a missing extra leaves the orientation to the
        // system.
        this.setRequestedOrientation(intent.getIntExtra("orientation", -1));
        this.getWindow().getDecorView().setSystemUiVisibility(intent.getIntExtra("systemUiVisibility", 0));
        FrameLayout layout = new FrameLayout(this);
        for (String name : intent.getStringArrayExtra("views")) {
            if ("webview".equals(name)) {
                View webView = WebViewApp.getInstance().getWebView();
                // A view may have only one parent, so the web view is detached from its previous
                // container before addView, which would otherwise throw.
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                layout.addView(webView);
            } else {
                Logger.error("Unknown view: " + name);
            }
        }
        this.setContentView(layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.keyEvents != null && this.keyEvents.contains(keyCode)) {
            WebViewApp.sendEvent(Module.ADSHOW, Event.KEY_DOWN, keyCode, this.activityId);
            // Returning true consumes the key, so a listed back key does not close the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
