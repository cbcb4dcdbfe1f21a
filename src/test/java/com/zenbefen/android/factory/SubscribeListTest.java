/*
 * Opens ModHarvestStyle6SubscribeListActivity through outlinks with query parameters and checks
 * its paged list against TestServer. The tests cover next-page loading on scroll, filtering by id
 * and the "my" list for a token. They also cover subscribing, the login redirect without a token,
 * and the failure view when offline. Variable.SETTING_USER_TOKEN is set before open, and the
 * counts expected for the "my" list differ between "token-a" and "token-b".
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscribeListTest {
    @Rule
    public TestServer testServer = new TestServer();

    private static Activity open(String outlink) {
        Intent intent = Go2Util.outlinkIntent(RuntimeEnvironment.getApplication(), outlink);
        // The subscribe list activity is built directly with the outlink's intent rather than
        // through MainActivity.
        return Robolectric.buildActivity(ModHarvestStyle6SubscribeListActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return ((SmartRecyclerViewLayout) activity.findViewById(R.id.smartRecyclerViewLayout)).getRecyclerView();
    }

    /**
     * Throws a NullPointerException when no holder is bound at that position, for example a row
     * that is not laid out.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheSitesAndLoadsTheNextPageAtTheEnd() throws Exception {
        RecyclerView list = list(open("harvest6/ModHarvestStyle6SubscribeList?isMy=0&title=全部订阅"));
        // The first page holds 20 rows. The on-screen texts start with the first site's name, its
        // intro and its button text, and the title passed in the query is also shown.
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);
        List<String> texts = TestServer.texts(list.getRootView());
        assertEquals("城市观察", texts.get(0));
        assertEquals("城市观察的简介", texts.get(1));
        assertEquals("订阅", texts.get(2));
        assertTrue(texts.contains("全部订阅"));
        // Scrolling far past the end triggers the next page, and the total of 23 means that page
        // brings 3 more rows.
        list.scrollBy(0, 100000);
        TestServer.await(() -> list.getAdapter().getItemCount() == 23);
    }

    @Test
    public void sortIdFiltersAndMyListFollowsTheToken() throws Exception {
        RecyclerView sorted = list(open("harvest6/ModHarvestStyle6SubscribeList?id=2"));
        // The filter id=2 is expected to give 12 rows.
        TestServer.await(() -> sorted.getAdapter().getItemCount() == 12);

        Variable.SETTING_USER_TOKEN = "token-a";
        RecyclerView mine = list(open("harvest6/ModHarvestStyle6SubscribeList?isMy=1"));
        TestServer.await(() -> mine.getAdapter().getItemCount() == 2);
        assertTrue(TestServer.texts(row(mine, 1)).contains("文化周刊"));
        assertTrue(TestServer.texts(row(mine, 1)).contains("已订阅"));
    }

    @Test
    public void subscribeButtonChangesTheServerAndTheRow() throws Exception {
        Variable.SETTING_USER_TOKEN = "token-b";
        RecyclerView list = list(open("harvest6/ModHarvestStyle6SubscribeList"));
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);
        // With a token, the tap subscribes on the server. The row then shows "已订阅", and the "my"
        // list holds exactly that site.
        row(list, 0).findViewById(R.id.harvest5_recommend_subscribe_list_subscribe_tv).performClick();
        TestServer.await(() -> TestServer.texts(row(list, 0)).contains("已订阅"));

        RecyclerView mine = list(open("harvest6/ModHarvestStyle6SubscribeList?isMy=1"));
        TestServer.await(() -> mine.getAdapter().getItemCount() == 1);
        assertTrue(TestServer.texts(row(mine, 0)).contains("城市观察"));
    }

    @Test
    public void withoutATokenTheSubscribeButtonOpensTheLoginModule() throws Exception {
        Activity activity = open("harvest6/ModHarvestStyle6SubscribeList");
        RecyclerView list = list(activity);
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);
        // No token is set in this test, so the tap must open MainActivity with the sign "login"
        // instead of subscribing.
        row(list, 0).findViewById(R.id.harvest5_recommend_subscribe_list_subscribe_tv).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("sign"));
    }

    @Test
    public void aFailedLoadShowsTheFailureViewAndOfflineTheToast() throws Exception {
        // Stops the server and clears the active network. The list then shows its retry view,
        // "加载失败，点击重试", and the latest toast is the connection-failure message.
        testServer.server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity activity = open("harvest6/ModHarvestStyle6SubscribeList");
        TestServer.await(() -> TestServer.texts(activity.getWindow().getDecorView()).contains("加载失败，点击重试"));
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
