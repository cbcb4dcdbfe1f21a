/*
 * Parses server JSON into beans for the life-services screen: a background image with grouped
 * module tiles, and a weather summary. getWXLifeModuleBean walks the "module" groups and hands
 * each group's "modules" text to getModuleData. getModuleData builds ModuleBeans and, as a side
 * effect, saves each module's display name into SharedPreferenceService under "m_" plus the module
 * id. Parsing is lenient throughout: missing optional parts are skipped, and caught exceptions end
 * parsing early rather than reaching the caller. Image URLs are built by joining host, dir,
 * filepath and filename with nothing in between.
 */
package com.zenbefen.android.factory.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.Apps13LifeModuleBean;
import com.zenbefen.android.factory.bean.Apps13WeatherBean;
import com.zenbefen.android.factory.bean.IndexPicBean;
import com.zenbefen.android.factory.bean.LifeModuleBean;
import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.SharedPreferenceService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Apps13JsonParse {
    /**
     * Returns null for empty input and also when the text is not a JSON object. Otherwise it
     * returns a bean that may be only partly filled.
     */
    public static Apps13LifeModuleBean getWXLifeModuleBean(String jsonStr) {
        if (Util.isEmpty(jsonStr))
            return null;
        Apps13LifeModuleBean lifeModuleBean = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            lifeModuleBean = new Apps13LifeModuleBean();
            if (!Util.isEmpty(JsonUtil.parseJsonBykey(jsonObject,
                    "back_img"))) {
                // The background URL is the plain concatenation of its four parts. For example,
                // host "h/", dir "d/", filepath "p/" and filename "f.jpg" give "h/d/p/f.jpg".
                JSONObject childJson = jsonObject.getJSONObject("back_img");
                String host = JsonUtil.parseJsonBykey(childJson,
                        "host");
                String dir = JsonUtil.parseJsonBykey(childJson,
                        "dir");
                String filepath = JsonUtil.parseJsonBykey(childJson,
                        "filepath");
                String filename = JsonUtil.parseJsonBykey(childJson,
                        "filename");
                lifeModuleBean.setBack_img(host + dir + filepath + filename);
            }
            // getJSONArray throws when "module" is missing. The outer catch then returns the bean
            // with at most the background set.
            JSONArray dataArray = jsonObject.getJSONArray("module");
            if (dataArray != null && dataArray.length() > 0) {
                ArrayList<LifeModuleBean> lifeModuleBeans = new ArrayList<LifeModuleBean>();
                int size = dataArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject groupJson = dataArray.getJSONObject(i);
                    if (groupJson == null)
                        continue;
                    LifeModuleBean bean = new LifeModuleBean();
                    bean.setName(JsonUtil.parseJsonBykey(groupJson,
                            "name"));
                    List<ModuleBean> data;
                    // A group whose "modules" key is missing is still added, with only its name
                    // set, so one bad group does not drop the others.
                    try {
                        String modulesJson = groupJson.getString("modules");

                        // The application context is used so that getModuleData can reach the
                        // shared preferences.
                        data = getModuleData(modulesJson, BaseApplication.getInstance());
                        bean.setModules(data);
                    } catch (Exception e) {
                    }
                    lifeModuleBeans.add(bean);
                }
                lifeModuleBean.setLifeModuleBeans(lifeModuleBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lifeModuleBean;
    }

    /**
     * Returns null when the text is not a JSON array or the array is empty. A failure partway
     * through the loop, such as an element that is not an object, leaves an empty list rather than
     * null.
     */
    public static List<ModuleBean> getModuleData(String data, Context appContext) {
        List<ModuleBean> moduleBeans = null;
        SharedPreferenceService preferences = SharedPreferenceService.getInstance(appContext);
        try {
            JSONArray moduleJsonArr = new JSONArray(data);
            if (moduleJsonArr.length() > 0) {
                moduleBeans = new ArrayList<>();
                JSONObject moduleJson = null;
                for (int i = 0, len = moduleJsonArr.length(); i < len; i++) {
                    moduleJson = moduleJsonArr.getJSONObject(i);
                    if (moduleJson != null) {
                        ModuleBean bean = new ModuleBean();
                        bean.setId(JsonUtil.parseJsonBykey(moduleJson,
                                "id"));
                        bean.setName(JsonUtil.parseJsonBykey(moduleJson,
                                "name"));
                        bean.setModule_id(JsonUtil.parseJsonBykey(moduleJson,
                                "module_id"));
                        bean.setType(JsonUtil.parseJsonBykey(moduleJson, "type"));
                        bean.setOutlink(JsonUtil.parseJsonBykey(moduleJson,
                                "url"));
                        bean.setIs_new_module(JsonUtil.parseJsonBykey(moduleJson,
                                "is_new_module"));
                        bean.setIs_open(JsonUtil.parseJsonBykey(moduleJson,
                                "is_open"));
                        bean.setIs_space(JsonUtil.parseJsonBykey(moduleJson, "is_space"));
                        // Each of icon, icon1 and icon2 is optional, and a missing one is skipped
                        // quietly. Every icon present writes "force", so the last icon present
                        // decides it. For example, if only icon and icon2 exist, icon2's force is
                        // kept.
                        try {
                            JSONObject icon = moduleJson.getJSONObject("icon");
                            bean.setForce(JsonUtil.parseJsonBykey(icon, "force"));
                            String host = JsonUtil.parseJsonBykey(icon,
                                    "host");
                            String dir = JsonUtil.parseJsonBykey(icon,
                                    "dir");
                            String filepath = JsonUtil.parseJsonBykey(icon,
                                    "filepath");
                            String filename = JsonUtil.parseJsonBykey(icon,
                                    "filename");
                            bean.setIcon(host + dir + filepath + filename);
                        } catch (Exception e) {
                        }

                        try {
                            JSONObject icon1 = moduleJson.getJSONObject("icon1");
                            bean.setForce(JsonUtil.parseJsonBykey(icon1, "force"));
                            String host1 = JsonUtil.parseJsonBykey(icon1,
                                    "host");
                            String dir1 = JsonUtil.parseJsonBykey(icon1,
                                    "dir");
                            String filepath1 = JsonUtil.parseJsonBykey(icon1,
                                    "filepath");
                            String filename1 = JsonUtil.parseJsonBykey(icon1,
                                    "filename");
                            bean.setIcon1(host1 + dir1 + filepath1 + filename1);
                        } catch (Exception e) {
                        }

                        try {
                            JSONObject icon2 = moduleJson.getJSONObject("icon2");
                            bean.setForce(JsonUtil.parseJsonBykey(icon2, "force"));
                            String host2 = JsonUtil.parseJsonBykey(icon2,
                                    "host");
                            String dir2 = JsonUtil.parseJsonBykey(icon2,
                                    "dir");
                            String filepath2 = JsonUtil.parseJsonBykey(icon2,
                                    "filepath");
                            String filename2 = JsonUtil.parseJsonBykey(icon2,
                                    "filename");
                            bean.setIcon2(host2 + dir2 + filepath2 + filename2);
                        } catch (Exception e) {
                        }
                        moduleBeans.add(bean);
                        // Caches the name for later lookup. Module id "news" with name "News"
                        // stores key "m_news". These writes are not undone when the list is
                        // cleared after a later failure.
                        if (!TextUtils.isEmpty(bean.getModule_id())
                                && !TextUtils.isEmpty(bean.getName())) {
                            preferences.put("m_" + bean.getModule_id(), bean.getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Clears the entries parsed so far, so a partial parse is never returned as a full
            // list.
            if (moduleBeans != null) {
                moduleBeans.clear();
            }
        }
        return moduleBeans;
    }

    /**
     * Reads the "basic" object in a fixed order: city name, then the first daily forecast's max
     * and min, then the current temperature, humidity, condition text and icon, and finally the UV
     * summary. getJSONObject and getJSONArray throw when a key is missing. Parsing then stops at
     * that step and the catch returns whatever fields were already set. A missing "basic" returns
     * null.
     */
    public static Apps13WeatherBean getWeatherInfo(String jsonStr) {
        Apps13WeatherBean weatherBean = null;
        try {
            if (!Util.isEmpty(jsonStr)) {
                JSONObject origJobj = new JSONObject(jsonStr);
                JSONObject weatherObj = origJobj.getJSONObject("basic");
                if (weatherObj == null)
                    return null;
                weatherBean = new Apps13WeatherBean();
                weatherBean.setAreaCurrent(JsonUtil.parseJsonBykey(weatherObj,
                        "city_name"));
                JSONArray forecastArray = weatherObj.getJSONArray("daily_forecast");
                if (forecastArray != null && forecastArray.length() > 0) {
                    // Only today's entry, index 0, supplies the max and min temperatures.
                    JSONObject first = forecastArray.getJSONObject(0);
                    if (first != null) {
                        JSONObject tmpObj = first.getJSONObject("tmp");
                        weatherBean.setTmpMax(JsonUtil.parseJsonBykey(tmpObj,
                                "max"));
                        weatherBean.setTmpMin(JsonUtil.parseJsonBykey(tmpObj,
                                "min"));
                    }
                }
                JSONObject nowObj = weatherObj.getJSONObject("now");
                if (nowObj != null) {
                    weatherBean.setTmpCurrent(JsonUtil.parseJsonBykey(nowObj,
                            "tmp"));
                    weatherBean.setHumidity(JsonUtil.parseJsonBykey(nowObj,
                            "hum"));
                    JSONObject condObj = nowObj.getJSONObject("cond");
                    if (condObj != null) {
                        weatherBean.setWeatherStatus(JsonUtil.parseJsonBykey(
                                condObj, "txt"));
                        // The icon object is parsed only when parseJsonBykey finds a non-empty
                        // value for "icon".
                        if (!Util.isEmpty(JsonUtil.parseJsonBykey(condObj,
                                "icon"))) {
                            JSONObject iconObj = condObj.getJSONObject("icon");
                            IndexPicBean pic = IndexPicBean.parse(iconObj);

                            weatherBean.setWeatherIcon(pic);
                        }
                    }
                }
                JSONObject suggestObj = weatherObj.getJSONObject("suggestion");
                if (suggestObj != null) {
                    JSONObject uvObj = suggestObj.getJSONObject("uv");
                    weatherBean.setUltraviolet(JsonUtil.parseJsonBykey(uvObj,
                            "brf"));
                }
                return weatherBean;
            } else {
                return null;
            }
        } catch (JSONException e) {
            // 解析失败时保留已解析的部分数据
        }
        return weatherBean;
    }
}
