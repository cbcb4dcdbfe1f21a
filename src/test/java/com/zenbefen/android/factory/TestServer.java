package com.zenbefen.android.factory;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.util.ConfigureUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Runs the content server stand-in around a test, with the app's API host pointed at it, and
 * reads the screen.
 */
public class TestServer extends ExternalResource {
    public ContentServer server;

    @Override
    protected void before() throws Throwable {
        // Screens of earlier tests are never destroyed: a fresh EventBus keeps them from hearing
        // this test's events.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = ContentServer.start();
        ConfigureUtils.config_map.put("api_host", server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * The texts of the shown text views below the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The views of the type at or below the view, in layout order.
     */
    public static <T> List<T> findAll(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    public static <T> T find(View view, Class<T> type) {
        List<T> found = findAll(view, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on it).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
