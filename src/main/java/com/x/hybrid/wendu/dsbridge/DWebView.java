/*
 * WebView bridge between page JavaScript and Java objects. When JS calls the injected
 * _dsbridge.call, the object registered under that namespace is looked up and its annotated method
 * is invoked reflectively. The method receives a JsHandler, which posts results back by running
 * the named JS callback. callHandler goes the other way: it evaluates a script that applies a page
 * handler and passes back the result's JSON text.
 */
package com.x.hybrid.wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 带JS桥的WebView。
 * JS调原生：_dsbridge.call("namespace.method", 参数JSON, 回调函数名)，调用注册对象上带@JavascriptInterface的
 * method(Object 参数, CompletionHandler 回调)，回调结果以 回调函数名(结果, 是否结束) 返回给JS。
 * 原生调JS：callHandler执行 window._dsHandlers[method](...args)，返回值(JSON)交给OnReturnValue。
 */
public class DWebView extends WebView {
    private final HashMap<String, Object> javascriptObjects = new HashMap<>();
    private MethodErrorListener methodErrorListener;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /**
     * namespace为null时为默认对象
     */
    public void addJavascriptObject(Object object, String namespace) {
        // Holds one object per namespace: registering again under the same name replaces the
        // earlier object, and null shares the default "" slot.
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        // Method name and args are serialized as one JSON array, for example ["add",[1,2]], which
        // is then spread into the wrapper's m and a parameters.
        String arr = new JSONArray().put(method).put(JSONObject.wrap(args == null ? new Object[0] : args)).toString();
        String script = "(function(m,a){var h=window._dsHandlers&&window._dsHandlers[m];return h?h.apply(null,a):undefined;}).apply(null," + arr + ")";
        evaluateJavascript(script, value -> {
            if (handler != null) {
                // value is the JSON-encoded text of the handler's result, so a string result
                // arrives quoted; the cast to T is unchecked.
                handler.onValue((T) value);
            }
        });
    }

    public void setMethodErrorListener(MethodErrorListener listener) {
        this.methodErrorListener = listener;
    }

    private void methodError(int code) {
        if (methodErrorListener != null) {
            // Posted so the listener runs on the UI thread, because bridge calls arrive on a
            // JavaScript thread.
            post(() -> methodErrorListener.onMethodInvokeError(code));
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void call(String method, String args, String callback) {
            int dot = method.lastIndexOf('.');
            // "ns.foo" looks up namespace "ns" and method "foo", "foo" with no dot uses the
            // default object, and "a.b.c" splits at the last dot into "a.b" and "c".
            Object object = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
            Method target = null;
            try {
                // Only public methods taking exactly (Object, CompletionHandler) match.
                target = object == null ? null : object.getClass().getMethod(method.substring(dot + 1), Object.class, CompletionHandler.class);
            } catch (NoSuchMethodException ignored) {
            }
            // Requiring the annotation keeps other public methods of a registered object out of JS
            // reach.
            if (target == null || !target.isAnnotationPresent(JavascriptInterface.class)) {
                methodError(ExceptionCode.METHOD_NOT_FOUND);
                return;
            }
            try {
                Object arg = args == null ? null : new JSONTokener(args).nextValue();
                target.invoke(object, arg, new JsHandler(callback));
            } catch (JSONException e) {
                methodError(ExceptionCode.PARAM_ERROR);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the invoked method ends the JS call through complete(), which
                // sends null as finished.
                new JsHandler(callback).complete();
            }
        }
    }

    private class JsHandler implements CompletionHandler<Object> {
        private final String callback;

        JsHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean done) {
            if (callback == null) {
                return;
            }
            // Builds callback.apply(null,[value,done]); for callback "cb", value 5 and done true,
            // this gives cb.apply(null,[5,true]).
            String script = callback + ".apply(null," + new JSONArray().put(JSONObject.wrap(value)).put(done) + ")";
            // Posted because evaluateJavascript must run on the UI thread.
            post(() -> evaluateJavascript(script, null));
        }
    }

    public interface MethodErrorListener {
        void onMethodInvokeError(int code);
    }
}
