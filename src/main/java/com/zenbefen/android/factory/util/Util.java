package com.zenbefen.android.factory.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.variable.Variable;

import net.tsz.afinal.db.FinalDb;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Helpers the modules share.
 */
public class Util {

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * A size in dp in pixels at the screen's density.
     */
    public static int dip2px(float dp) {
        // Adding 0.5 rounds positive sizes to the nearest pixel: 11dp at density 1.5 is 16.5,
        // which becomes 17.
        return (int) (dp * Variable.DESITY + 0.5f);
    }

    public static int toDip(float dp) {
        // Same result as dip2px.
        return dip2px(dp);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setTextView(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * A plain single-line text view, for views made in code.
     */
    public static TextView getNewTextView(Context context) {
        TextView view = new TextView(context);
        view.setSingleLine();
        return view;
    }

    /**
     * The picture's address asking the server for the given size.
     */
    public static String getImageUrlByWidthHeight(String url, int width, int height) {
        if (isEmpty(url)) {
            return "";
        }
        // For example, "a.jpg" at 100×80 gives "a.jpg?w=100&h=80"; an address that already has a
        // query gets "&w=...".
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    public static Handler getHandler(Context context) {
        // A new handler each call, posting to the main thread.
        return new Handler(context.getMainLooper());
    }

    public static void setText(TextView view, String text) {
        setTextView(view, text);
    }

    /**
     * A size designed for a 320 pixel wide screen, for this screen's width.
     */
    public static int parseSize320(int size) {
        // Multiplying before the integer division keeps precision: 100 on a 720-pixel-wide screen
        // gives 225.
        return size * Variable.WIDTH / 320;
    }

    /**
     * Gives the text view's compound drawable at the index (0 left, 1 top, 2 right, 3 bottom) the
     * size and puts the padding between it and the text.
     */
    public static void setCompoundDrawables(TextView view, int padding, int size, int index) {
        Drawable[] drawables = view.getCompoundDrawables();
        // setCompoundDrawables uses the drawables' own bounds, so the size must be set on the
        // drawable. The index must be 0 to 3.
        if (drawables[index] != null) {
            drawables[index].setBounds(0, 0, size, size);
            // Setting the drawables again makes the view lay out with the new bounds.
            view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
        view.setCompoundDrawablePadding(padding);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether a service of the class (its full name) of this app is running.
     */
    public static boolean isServiceRunning(String className) {
        ActivityManager manager = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new object of the class made with the constructor of those parameter types, or null when
     * there is no such class or constructor.
     */
    public static Object getInstance(String className, Class<?>[] types, Object[] params) {
        try {
            // A constructor that throws is wrapped as a ReflectiveOperationException, so that case
            // also gives null.
            return Class.forName(className).getConstructor(types).newInstance(params);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static FinalDb getFinalDb() {
        return BaseApplication.getInstance().getFinalDb();
    }

    /**
     * The last response kept for the URL in the table of the given class (a class with url and data
     * fields), or null.
     */
    public static <T> T find(FinalDb fdb, Class<T> clazz, String url) {
        // Rows are sorted by id descending, so the newest kept response comes first.
        List<T> list = fdb.findAllByWhere(clazz, "url = ?", "id", "desc", url);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Keeps the response for the URL, replacing what was kept for it before.
     */
    public static void save(FinalDb fdb, Class<?> clazz, String data, String url) {
        try {
            Object bean = clazz.getDeclaredConstructor().newInstance();
            setField(bean, "url", url);
            setField(bean, "data", data);
            // The old rows go before the save, keeping one row per address.
            fdb.deleteByWhere(clazz, "url = ?", url);
            fdb.save(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " has no url and data fields", e);
        }
    }

    private static void setField(Object bean, String name, String value) throws ReflectiveOperationException {
        Field field = bean.getClass().getDeclaredField(name);
        // The fields may be private.
        field.setAccessible(true);
        field.set(bean, value);
    }
}
