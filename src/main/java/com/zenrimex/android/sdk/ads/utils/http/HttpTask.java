/*
 * Runs one HTTP request off the UI thread and hands its body and message to an HttpCallback on the
 * UI thread. A caller builds the task, may call setParams, then calls start with a map holding
 * url, keys, values, value and type. doInBackground picks an HttpClient request form from
 * simpleMode and type, and packs the outcome into a status/data/msg map that handleResult unpacks.
 * An optional modal progress dialog is shown before the request and dismissed once the result
 * arrives.
 */
package com.zenrimex.android.sdk.ads.utils.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.zenrimex.android.sdk.ads.utils.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP请求任务
 */
public final class HttpTask extends AsyncTask<Map<String, Object>, Integer, Map<String, Object>> {

    // Http请求线程池
    private final static ExecutorService EXECUTOR = Executors.newFixedThreadPool(20);

    private Context context;
    private HttpCallback callback;
    /**
     * The constructor overwrites this and showProgress, so their HttpConfig defaults only hold
     * until then.
     */
    private boolean simpleMode = HttpConfig.isSimpleMode();

    private boolean showProgress = HttpConfig.isShowProgress();
    private ProgressDialog progressDialog = null;
    private boolean cancelableProgress = HttpConfig.isProgressCancelable(); // 是否可取消进度条
    /**
     * Read from HttpConfig when the task is built; when true, cancelling the dialog cancels the
     * task, so onPostExecute and the callback are not run.
     */
    private boolean cancelOnTouchOutside = HttpConfig.isCancelOnDialogCancel(); // 对话框取消时是否取消任务

    private String charset = "UTF-8";
    /**
     * Extra string parameters passed to every HttpClient call; null unless setParams is called
     * before start.
     */
    private Map<String, String> params;

    /**
     * 构造函数
     *
     * @param context 用于显示对话框,用于网络请求
     */
    public HttpTask(Context context, HttpCallback callback, boolean simpleMode, boolean showProgress) {
        this.context = context;
        this.callback = callback;
        this.simpleMode = simpleMode;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is only shown for an Activity context, because a dialog needs an activity
        // window; other contexts run the request without one.
        if (showProgress && context instanceof Activity) {
            progressDialog = new ProgressDialog(context);
            // Touching outside never dismisses the dialog; only the back key can, and only when
            // cancelableProgress is true.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(cancelableProgress);
            progressDialog.setMessage("数据加载中...");
            if (cancelOnTouchOutside) {
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancel(true);
                    }
                });
            }
            progressDialog.show();
        }
    }

    /**
     * 执行网络请求,后台线程执行
     */
    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... args) {
        // args[0] must hold a String url and an Integer type; keys, values and value are read as
        // needed by the chosen request form.
        Map<String, Object> params = args[0];
        String url = (String) params.get("url");
        String[] keys = (String[]) params.get("keys");
        String[] values = (String[]) params.get("values");
        String json = (String) params.get("value");
        int type = (Integer) params.get("type");
        HttpClient.Result result;
        // In simple mode, type 0 sends one string body (value) and type 1 sends key/value pairs;
        // otherwise normalRequest sends keys and values.
        if (simpleMode) {
            if (type == 0) // 单个字符串参数
                result = HttpClient.simpleRequestWithValue(context, url, json, charset, this.params);
            else
                result = null;
            if (type == 1) // 键值对参数
                result = HttpClient.simpleRequestWithParams(context, url, keys, values, charset, this.params);
        } else {
            result = HttpClient.normalRequest(context, url, keys, values, charset, this.params);
        }
        int code = result.getStatus();
        String data = result.getData();
        String msg = result.getMsg();
        Map<String, Object> values2 = new HashMap<String, Object>();
        values2.put("status", code);
        // A null body leaves data out, so handleResult's lookup returns null and the callback
        // receives null data.
        if (data != null) values2.put("data", data);
        values2.put("msg", msg);
        return values2;
    }

    /**
     * 任务完成,UI线程执行
     */
    @Override
    protected void onPostExecute(Map<String, Object> result) {
        handleResult(result);
    }

    /**
     * 处理结果
     */
    protected void handleResult(Map<String, Object> result) {
        super.onPostExecute(result);
        // progressDialog is only non-null when onPreExecute showed it, so tasks without a dialog
        // skip this.
        if (showProgress && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        String data = (String) result.get("data");
        String msg = (String) result.get("msg");
        // Only data and msg reach the callback; the status code stored by doInBackground is not
        // passed on.
        if (callback != null) callback.onResult(data, msg);
    }

    /**
     * 设置请求的附加参数
     *
     * @param params 附加参数
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * 取消未完成的任务
     */
    public void cancelTask() {
        // cancel(true) may also interrupt the background thread while the request runs.
        if (this.getStatus() != Status.FINISHED)
            this.cancel(true);
    }

    /**
     * 执行请求
     */
    public AsyncTask<Map<String, Object>, Integer, Map<String, Object>> start(
            Map<String, Object>... param
    ) {
        // From API 11, the shared pool of 20 threads lets up to 20 tasks run at once instead of
        // one after another.
        if (DeviceInfo.getSdkVersion() >= 11) { // Android 3.0以上
            return this.executeOnExecutor(EXECUTOR, param);
        } else {
            return this.execute(param);
        }
    }

}
