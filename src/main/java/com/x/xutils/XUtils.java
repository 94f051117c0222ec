/*
 * Singleton that sets up networking and logging from an XConfiguration. init initializes MMKV and
 * builds the shared OkHttpClient. It adds the cache interceptor, XInterceptor and a logger only
 * when the configuration brings no builder of its own. It then sets the log level from the mode
 * flag and gives OkHttpUtils a separate client. Other classes reach the client, context and
 * configuration through the getters, which return null until init runs.
 */
package com.x.xutils;

import android.content.Context;
import android.os.Environment;

import com.tencent.mmkv.MMKV;
import com.x.xutils.log.LogLevel;
import com.x.xutils.log.XLog;
import com.x.xutils.network.log.XLoggerInterceptor;
import com.x.xutils.util.NetUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class XUtils {
	public static final String TAG = "XUtils";
	private OkHttpClient mOkHttpClient;
	private Context mContext;
	private XConfiguration mConfiguration;


	private static volatile XUtils mInstance;

	public static XUtils getInstance() {
		if (mInstance == null) {
			synchronized (XUtils.class) {
				if (mInstance == null) {
					mInstance = new XUtils();
				}
			}
		}
		return mInstance;
	}

	public synchronized void init(XConfiguration configuration) {
		MMKV.initialize(configuration.context);
		// mConfiguration is assigned before addCacheInterceptor runs, because that method reads
		// its context. A supplied okhttpBuilder is used as it is, without these interceptors or
		// timeouts. Calling init again builds a new client, but service objects already cached by
		// XServiceManager keep the old one.
		mConfiguration = configuration;

		if (configuration.okhttpBuilder == null) {
			configuration.okhttpBuilder = new OkHttpClient.Builder();

			if (configuration.isCacheOn()) {
				addCacheInterceptor(configuration.okhttpBuilder);
			}

			// XInterceptor is added after the cache interceptor, so the application interceptors
			// run in that order on each request.
			configuration.okhttpBuilder.addInterceptor(new XInterceptor(configuration))
					.addInterceptor(new XLoggerInterceptor(configuration.context.getString(R.string.x_app_name), configuration.mode))
					.connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS);
		}
		mOkHttpClient = configuration.okhttpBuilder.build();

		mContext = configuration.context;

		if (configuration.mode) {
			XLog.init().logLevel(LogLevel.FULL);
		} else {
			XLog.init().logLevel(LogLevel.NONE);
		}
		// This second client, with 40-second timeouts and no proxy, is handed only to OkHttpUtils
		// and shares no interceptors with mOkHttpClient.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(40, TimeUnit.SECONDS);
		builder.readTimeout(40, TimeUnit.SECONDS);
		builder.addInterceptor(new LoggerInterceptor(configuration.context.getString(R.string.x_app_name)));
		builder.proxy(Proxy.NO_PROXY);
		OkHttpUtils.initClient(builder.build());
	}

	private void addCacheInterceptor(OkHttpClient.Builder okhttpBuilder) {

		// 设置缓存路径
		String filePath = Environment.getExternalStorageDirectory() != null ?
				Environment.getExternalStorageDirectory().getAbsolutePath() + "/Cache"
				: mConfiguration.context.getApplicationContext().getCacheDir().getAbsolutePath();
		File httpCacheDirectory = new File(filePath, "");
		// Falls back to the app's cache directory when the external folder cannot be created or
		// cannot be written.
		if ((!httpCacheDirectory.exists() && !httpCacheDirectory.mkdir()) || !httpCacheDirectory.canWrite()) {
			httpCacheDirectory = mConfiguration.context.getApplicationContext().getCacheDir();
		}
		XLog.e(httpCacheDirectory.getAbsolutePath());
		// 设置缓存 50M
		Cache cache = new Cache(httpCacheDirectory, 1024 * 1024 * 50);

		// Registered below as both a network and an application interceptor, so it runs twice per
		// request: once around the cache, and once on the network response before that response is
		// stored.
		Interceptor interceptor = new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				// When offline, FORCE_CACHE makes OkHttp answer only from the cache, whatever the
				// entry's age.
				if (!NetUtils.isConnected(mConfiguration.context)) {
					request = request.newBuilder()
							.cacheControl(CacheControl.FORCE_CACHE)// 无网络时，强制使用缓存，无视过期时间，只看缓存保留时间(max-stale)
							.build();
				}

				Response originalResponse = chain.proceed(request);
				if (NetUtils.isConnected(getContext())) {
					Response.Builder builder = originalResponse.newBuilder();

					if (mConfiguration.isCacheFromHeader) {
						// maxAgeSeconds returns -1 when the request has no max-age. A request with
						// max-age=60 gives "public, max-age=60", and one without gets cacheTime.
						int maxAge = request.cacheControl().maxAgeSeconds();
						builder.header("Cache-Control", "public, " +
								"max-age=" + (maxAge >= 0 ? maxAge : mConfiguration.cacheTime));
					} else {
						builder.header("Cache-Control", "public, " +
								"max-age=" + mConfiguration.cacheTime);
					}
					return builder.removeHeader("Pragma").build();

				} else {
					// 60 * 60 * 24 * 28 is 2,419,200 seconds, which is 28 days.
					return originalResponse.newBuilder()
							.header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
							.removeHeader("Pragma")
							.build();
				}
			}
		};


		// The cache holds up to 1024 * 1024 * 50 = 52,428,800 bytes.
		okhttpBuilder.addNetworkInterceptor(interceptor);
		okhttpBuilder.addInterceptor(interceptor);
		okhttpBuilder.cache(cache);
		okhttpBuilder.retryOnConnectionFailure(true);

	}

	public OkHttpClient getOkHttpClient() {
		return mOkHttpClient;
	}

	public Context getContext() {
		return mContext;
	}

    public XConfiguration getConfiguration() {
        return mConfiguration;
    }
}
