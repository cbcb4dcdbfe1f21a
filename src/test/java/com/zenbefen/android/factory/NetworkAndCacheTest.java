/*
 * Checks the shared request helper and the FinalDb cache helpers. request() sends a URL through
 * DataRequestUtil and blocks until one of the callbacks has added an entry to answers. Each entry
 * carries a prefix saying whether its callback ran on the main looper. A callback on another
 * thread shows up as "off-main:" and fails the prefix checks.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;

import net.tsz.afinal.db.FinalDb;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkAndCacheTest {
    @Rule
    public TestServer testServer = new TestServer();
    private final List<String> answers = new ArrayList<>();

    /**
     * await only waits for answers to become non-empty, so the list must be cleared before each
     * further request, or the old answer would satisfy it at once.
     */
    private void request(String url) throws InterruptedException {
        DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url,
                response -> answers.add(onMain("ok:") + response),
                error -> answers.add(onMain("error:") + error));
        TestServer.await(() -> !answers.isEmpty());
    }

    private static String onMain(String prefix) {
        return Looper.myLooper() == Looper.getMainLooper() ? prefix : "off-main:";
    }

    @Test
    public void successAndErrorsArriveOnTheMainThread() throws Exception {
        request(ConfigureUtils.getWeatherCloudUrl("北京"));
        assertTrue(answers.get(0), answers.get(0).startsWith("ok:{\"basic\""));

        answers.clear();
        // An unknown city is expected to arrive through the error callback.
        // ValidateHelper.getHogeValidData then pulls the server's message out of the error text.
        request(ConfigureUtils.getWeatherCloudUrl("火星"));
        assertTrue(answers.get(0), answers.get(0).startsWith("error:"));
        String error = answers.get(0).substring("error:".length());
        assertEquals("no weather for 火星", ValidateHelper.getHogeValidData(BaseApplication.getInstance(), error));

        answers.clear();
        // With the server stopped, the connection failure must also come back through the error
        // callback on the main thread.
        testServer.server.stop();
        request(ConfigureUtils.getWeatherCloudUrl("北京"));
        assertTrue(answers.get(0), answers.get(0).startsWith("error:"));
    }

    @Test
    public void findReturnsTheNewestSaveForAUrl() {
        FinalDb fdb = Util.getFinalDb();
        assertNull(Util.find(fdb, DBListBean.class, "u1"));
        // Entries are keyed by class and url. u1 is saved twice in DBListBean, and the newer
        // "second" must win. The u2 entry and the DBDetailBean entry for the same url stay
        // separate.
        Util.save(fdb, DBListBean.class, "first", "u1");
        Util.save(fdb, DBListBean.class, "other", "u2");
        Util.save(fdb, DBListBean.class, "second", "u1");
        Util.save(fdb, DBDetailBean.class, "detail", "u1");
        assertEquals("second", Util.find(fdb, DBListBean.class, "u1").getData());
        assertEquals("other", Util.find(fdb, DBListBean.class, "u2").getData());
        assertEquals("detail", Util.find(fdb, DBDetailBean.class, "u1").getData());
    }
}
