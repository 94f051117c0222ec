/*
 * Calls the app's HTTP managers against AppTestBase's server and waits on a Box for each callback.
 * The first test chains captcha, login and user info, passing data from each response into the
 * next request and storing the token in XUserManager before the info call. The second test stores
 * a stale token. The third calls an unserved path through a Retrofit interface.
 */
package com.x.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.galranix.maihaocai.AppTestBase;
import com.galranix.maihaocai.model.VerifyImaBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.ui.LoginActivity;
import com.x.xutils.network.XCall;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.network.model.SessionResult;
import com.x.xutils.network.model.XUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.http.GET;

public class XCallTest extends AppTestBase {

    /**
     * The path is one the server does not serve, so the call gets an HTTP error instead of a
     * result.
     */
    interface Api {
        @GET("/universal-fresh-service/no/such/path")
        XCall<HttpResultNew<Object>> missing();
    }

    /** Collects what a callback receives: the result, or the XException of onError. */
    static class Box<T> extends ResponseCallback<T> {
        /**
         * volatile so that the value the callback writes is seen by the test thread polling it in
         * await.
         */
        volatile Object got;

        @Override
        public void onSuccess(T data) {
            got = data;
        }

        @Override
        public void onError(XException e) {
            got = e;
        }

        Object await() {
            // Polls until either callback has stored something. Success and error share this one
            // field, so each caller casts to the type it expects.
            waitFor(() -> got != null);
            return got;
        }
    }

    @Test
    public void storedTokenIsSentAndResultReachesOnSuccess() {
        Context context = RuntimeEnvironment.getApplication();
        Box<HttpResultNew<VerifyImaBean>> captcha = new Box<>();
        HomeManager.getVerifyImage(captcha);
        String uuid = ((HttpResultNew<VerifyImaBean>) captcha.await()).getData().getUuid();
        Box<HttpResultNew<SessionResult>> login = new Box<>();
        // The captcha answer is looked up on the server for the uuid just issued, so login depends
        // on the captcha call coming first.
        HomeManager.login4AosApp(3, "13800000000", "DEV_PASSWORD_PLACEHOLDER", uuid, server.captchaCode(uuid), "--", "m1", login);
        XUserManager.getInstance().setAccessToken(context, ((HttpResultNew<SessionResult>) login.await()).getData().getAccess_token());

        Box<HttpResultNew<XUser>> info = new Box<>();
        HomeManager.getInfo(info);
        HttpResultNew<XUser> result = (HttpResultNew<XUser>) info.await();
        assertTrue(result.isSuccess());
        assertEquals("店员小王", result.getData().getUser().getNickName());
    }

    @Test
    public void expiredTokenBouncesToLogin() {
        Robolectric.buildActivity(Activity.class).setup();
        XUserManager.getInstance().setAccessToken(RuntimeEnvironment.getApplication(), "stale");
        Box<HttpResultNew<XUser>> info = new Box<>();
        HomeManager.getInfo(info);
        assertTrue(((HttpResultNew<XUser>) info.await()).isTokenExpired());
        // An expired token is flagged on the result and also starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void httpErrorReachesOnError() {
        Box<HttpResultNew<Object>> box = new Box<>();
        XServiceManager.createService(Api.class).missing().enqueue(box);
        // The unserved path's 404 reaches onError as an XException carrying that result code.
        assertEquals(404, ((XException) box.await()).getResultCode());
    }
}
