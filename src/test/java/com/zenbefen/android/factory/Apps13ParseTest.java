/*
 * Robolectric tests for parsing the service list and weather answers, and for the list of recently
 * used services. fetch sends a request through DataRequestUtil while the TestServer rule is
 * active, waits for the first reply, and the test then checks the parsed beans field by field.
 * Other tests feed malformed JSON straight to the parser to see which parts survive, and fill the
 * local database through Apps13ModuleUtil to check order, limit and duplicate names.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.Apps13LifeModuleBean;
import com.zenbefen.android.factory.bean.Apps13WeatherBean;
import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.utils.Apps13JsonParse;
import com.zenbefen.android.factory.utils.Apps13ModuleUtil;
import com.zenbefen.android.util.SharedPreferenceService;

import net.tsz.afinal.db.FinalDb;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Apps13ParseTest {

    @Rule
    public TestServer testServer = new TestServer();

    /**
     * Both the success and the error callback add to the same list, so whichever answer comes
     * first is returned, error text included.
     */
    private static String fetch(String url) throws Exception {
        List<String> answer = new ArrayList<>();
        DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, answer::add, answer::add);
        TestServer.await(() -> !answer.isEmpty());
        return answer.get(0);
    }

    @Test
    public void serviceListBecomesGroupsWithModulesAndIcons() throws Exception {
        // The request URL is built from the apps13 module's api settings for app_list, with
        // version=1.0 added.
        String json = fetch(ConfigureUtils.getUrl(ConfigureUtils.toMap(ConfigureUtils.getModuleData("apps13").get("api")),
                "app_list") + "&version=1.0");
        Apps13LifeModuleBean page = Apps13JsonParse.getWXLifeModuleBean(json);
        assertEquals("img/pics/2026/hall.png", page.getBack_img());
        assertEquals(4, page.getLifeModuleBeans().size());
        List<ModuleBean> quick = page.getLifeModuleBeans().get(0).getModules();
        assertEquals("订阅号", quick.get(0).getName());
        assertEquals("img/pics/2026/icon1.png", quick.get(0).getIcon());
        // the server leaves out the service that needs version 2.0
        assertEquals(3, page.getLifeModuleBeans().get(1).getModules().size());
        // The third group has no modules and gives null, not an empty list.
        assertNull(page.getLifeModuleBeans().get(2).getModules());
        // After the list is fetched and parsed, the preference store is expected to hold the first
        // quick service's name under this key.
        assertEquals("订阅号", SharedPreferenceService.getInstance(BaseApplication.getInstance()).get("m_harvest6", ""));
    }

    @Test
    public void badServiceInputKeepsWhatParsed() {
        // Empty input gives no bean; a bean without groups has null groups; a group whose modules
        // are not an array keeps its name with null modules.
        assertNull(Apps13JsonParse.getWXLifeModuleBean(""));
        Apps13LifeModuleBean noGroups = Apps13JsonParse.getWXLifeModuleBean("{\"back_img\":\"\"}");
        assertNull(noGroups.getLifeModuleBeans());
        Apps13LifeModuleBean badModules = Apps13JsonParse.getWXLifeModuleBean(
                "{\"module\":[{\"name\":\"a\",\"modules\":\"oops\"}]}");
        assertEquals("a", badModules.getLifeModuleBeans().get(0).getName());
        assertNull(badModules.getLifeModuleBeans().get(0).getModules());
        // An array with a non-object entry gives an empty list, while an empty array gives null;
        // the two cases differ.
        assertTrue(Apps13JsonParse.getModuleData("[{\"name\":\"x\"},5]", BaseApplication.getInstance()).isEmpty());
        assertNull(Apps13JsonParse.getModuleData("[]", BaseApplication.getInstance()));
    }

    @Test
    public void weatherFillsTheBeanAndKeepsPartsBeforeAMissingOne() throws Exception {
        // A complete answer fills every field checked below, with temperatures kept as text, "-3"
        // included.
        Apps13WeatherBean weather = Apps13JsonParse.getWeatherInfo(fetch(ConfigureUtils.getWeatherCloudUrl("北京")));
        assertEquals("北京", weather.getAreaCurrent());
        assertEquals("8", weather.getTmpMax());
        assertEquals("-3", weather.getTmpMin());
        assertEquals("3", weather.getTmpCurrent());
        assertEquals("晴", weather.getWeatherStatus());
        assertEquals("img/pics/2026/sunny.png", weather.getWeatherIcon().getUrl());
        assertEquals("弱", weather.getUltraviolet());

        // In the partial answer the status is parsed but the icon and ultraviolet stay null; JSON
        // without the expected part gives no bean at all.
        Apps13WeatherBean partial = Apps13JsonParse.getWeatherInfo(fetch(ConfigureUtils.getWeatherCloudUrl("上海")));
        assertEquals("多云", partial.getWeatherStatus());
        assertNull(partial.getWeatherIcon());
        assertNull(partial.getUltraviolet());
        assertNull(Apps13JsonParse.getWeatherInfo("{\"other\":{}}"));
    }

    @Test
    public void recentServicesNewestFirstAtMostFourOnePerName() {
        FinalDb db = Util.getFinalDb();
        // Six adds, with "b" added twice and a name that contains an apostrophe. The result
        // e's,d,b,c shows newest first, a limit of four that drops "a", and a repeated "b" moved
        // ahead of "c" instead of listed twice.
        for (String name : new String[]{"a", "b", "c", "b", "d", "e's"}) {
            ModuleBean bean = new ModuleBean();
            bean.setName(name);
            bean.setModule_id("m-" + name);
            Apps13ModuleUtil.addRecentlyService(db, bean);
        }
        List<ModuleBean> recent = Apps13ModuleUtil.getRecentlyList(db);
        StringBuilder names = new StringBuilder();
        for (ModuleBean bean : recent) {
            names.append(bean.getName()).append(',');
        }
        assertEquals("e's,d,b,c,", names.toString());
        assertEquals("m-e's", recent.get(0).getModule_id());
        // After clearing, the list comes back as null, not empty.
        Apps13ModuleUtil.clear(db);
        assertNull(Apps13ModuleUtil.getRecentlyList(db));
    }
}
