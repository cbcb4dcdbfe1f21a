/*
 * Checks Go2Util: join turns a sign, a page name and ordered parameters into "sign/Page?query"
 * with encoded values, and goTo opens the page the link names. When goTo gets a second, non-empty
 * link, that link decides the target: a module link opens MainActivity with the module's sign and
 * the bundle's extras, and an http URL produces an ACTION_VIEW intent.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenbefen.android.factory.util.Go2Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Go2UtilTest {

    @Test
    public void outlinksOpenAModuleOrItsPageWithTheParameters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A LinkedHashMap keeps id before title, so the joined query string has a fixed order to
        // compare against.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", "7");
        params.put("title", "a&b");
        String link = Go2Util.join("harvest6", "ModHarvestStyle6UserCenter", params);
        // The "&" inside the title value is encoded as %26, so it is not read as a parameter
        // separator and decodes back to "a&b" in the extra.
        assertEquals("harvest6/ModHarvestStyle6UserCenter?id=7&title=a%26b", link);

        // With an empty second link, the first link's page is opened with "sign" and the decoded
        // parameters as extras.
        Go2Util.goTo(activity, link, "", "", null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenbefen.android.factory.ModHarvestStyle6UserCenterActivity", page.getComponent().getClassName());
        assertEquals("harvest6", page.getStringExtra("sign"));
        assertEquals("a&b", page.getStringExtra("title"));

        Bundle bundle = new Bundle();
        bundle.putString("extra", "x");
        // Joining "apps13" with an empty page and no parameters makes a module-only link, which
        // opens MainActivity and carries over the bundle's "extra".
        Go2Util.goTo(activity, link, Go2Util.join("apps13", "", null), "", bundle);
        Intent module = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), module.getComponent().getClassName());
        assertEquals("apps13", module.getStringExtra("sign"));
        assertEquals("x", module.getStringExtra("extra"));

        Go2Util.goTo(activity, link, "https://example.org/a", "", null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
