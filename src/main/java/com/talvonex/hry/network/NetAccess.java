/*
 * Sends form POSTs through one shared Volley queue. Callers set a flag, the parameters and whether
 * to show a progress dialog, then call byPost with a path that is appended to the configured
 * domain. The response or the error reaches the listener together with the flag, so one listener
 * can tell several requests apart. If a dialog was shown, it is dismissed before the listener
 * runs, on either outcome.
 */
package com.talvonex.hry.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.talvonex.hry.UrlConstant;

import java.util.HashMap;
import java.util.Map;

public class NetAccess {
    /**
     * queue() creates this lazily, and it is then shared by every NetAccess for the life of the
     * process.
     */
    private static RequestQueue sQueue;
    private final Context mContext;
    private String mFlag;
    /**
     * Starts empty; setParams2 replaces the whole map rather than merging into it.
     */
    private Map<String, String> mParams = new HashMap<>();
    private boolean mShowDialog;

    public interface NetAccessListener {
        void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag);
    }

    public NetAccess(Context context) {
        mContext = context;
    }

    public NetAccess setFlag(String flag) {
        mFlag = flag;
        return this;
    }

    public NetAccess setParams2(Map<String, String> params) {
        mParams = params;
        return this;
    }

    public NetAccess showDialog(boolean showDialog) {
        mShowDialog = showDialog;
        return this;
    }

    public void byPost(String url, final NetAccessListener listener) {
        final ProgressDialog dialog = mShowDialog ? ProgressDialog.show(mContext, null, "加载中…") : null;
        queue().add(new StringRequest(StringRequest.Method.POST, UrlConstant.getUrl() + url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismiss(dialog);
                listener.onAccessComplete(true, response, null, mFlag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismiss(dialog);
                listener.onAccessComplete(false, null, error, mFlag);
            }
        }) {
            // Volley form-encodes this map as the POST body.
            @Override
            protected Map<String, String> getParams() {
                return mParams;
            }
        });
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static synchronized RequestQueue queue() {
        if (sQueue == null) {
            // NoCache stores no responses, so every request goes to the network. start() must run
            // before queued requests are dispatched.
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            sQueue.start();
        }
        return sQueue;
    }
}
