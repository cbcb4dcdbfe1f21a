package com.zenbefen.android.factory.views.comp;

import android.content.Context;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewBase;

import java.util.Map;

/**
 * Makes the components a module's settings choose.
 */
public class CompUtil {

    /**
     * The slider style attrs/CompSlider/style names (style N is comp.CompSliderStyleNView), or null
     * when there is no such style.
     */
    public static SliderImageViewBase getSliderImage(Context context, Map<String, String> moduleData) {
        // The style value goes into the class name as it is. That class needs a public static
        // getInstance(Context) that returns a SliderImageViewBase.
        String style = ConfigureUtils.getMultiValue(moduleData, "attrs/CompSlider/style", "");
        try {
            return (SliderImageViewBase) Class.forName("com.zenbefen.android.factory.comp.CompSliderStyle" + style + "View")
                    .getMethod("getInstance", Context.class).invoke(null, context);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Only the module data is set; the caller still calls setTagBeanList and then setCompBar.
     */
    public static CompColumnBarBaseOfTabLayout getColumnBarOfTabLayout(Context context, Map<String, String> moduleData) {
        CompColumnBarBaseOfTabLayout bar = new CompColumnBarBaseOfTabLayout(context);
        bar.setModuleData(moduleData);
        return bar;
    }
}
