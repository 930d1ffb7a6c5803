/*
 * Stand-in for the ActivityRouter library's Routers (com.github.mzule.activityrouter.router): opens the
 * activity whose @Router route matches a link. The routes are read at run time from the @Router
 * annotations of the activities the app's manifest declares. The scheme is not compared; the host and
 * path segments are, a trailing "/" dropped and empty segments kept ("goods_order//1" has three).
 * The application's RouterCallback (if it is a RouterCallbackProvider) hears beforeOpen, notFound and
 * error.
 */
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Routers {

    private static List<Class<?>> routed;

    public static boolean open(Context context, String url) {
        return open(context, Uri.parse(url));
    }

    public static boolean open(Context context, Uri uri) {
        RouterCallback callback = null;
        if (context.getApplicationContext() instanceof RouterCallbackProvider) {
            callback = ((RouterCallbackProvider) context.getApplicationContext()).provideRouterCallback();
        }
        try {
            if (callback != null && callback.beforeOpen(context, uri)) {
                return false;
            }
            Intent intent = resolve(context, uri);
            if (intent == null) {
                if (callback != null) {
                    callback.notFound(context, uri);
                }
                return false;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            if (callback != null) {
                callback.error(context, uri, e);
            }
            return false;
        }
    }

    private static Intent resolve(Context context, Uri uri) throws PackageManager.NameNotFoundException {
        if (uri.getHost() == null) {
            return null;
        }
        String link = uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
        if (link.endsWith("/")) {
            link = link.substring(0, link.length() - 1);
        }
        String[] parts = link.split("/", -1);
        for (Class<?> activity : routedActivities(context)) {
            Router router = activity.getAnnotation(Router.class);
            for (String route : router.value()) {
                String[] nodes = route.split("/", -1);
                if (matches(nodes, parts)) {
                    Intent intent = new Intent(context, activity);
                    for (int i = 0; i < nodes.length; i++) {
                        if (nodes[i].startsWith(":")) {
                            putValue(intent, router, nodes[i].substring(1), parts[i]);
                        }
                    }
                    return intent;
                }
            }
        }
        return null;
    }

    private static boolean matches(String[] nodes, String[] parts) {
        if (nodes.length != parts.length) {
            return false;
        }
        for (int i = 0; i < nodes.length; i++) {
            if (!nodes[i].startsWith(":") && !nodes[i].equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    private static void putValue(Intent intent, Router router, String name, String value) {
        if (Arrays.asList(router.intParams()).contains(name)) {
            intent.putExtra(name, Integer.parseInt(value));
        } else if (Arrays.asList(router.booleanParams()).contains(name)) {
            intent.putExtra(name, Boolean.parseBoolean(value));
        } else {
            intent.putExtra(name, value);
        }
    }

    private static synchronized List<Class<?>> routedActivities(Context context) throws PackageManager.NameNotFoundException {
        if (routed == null) {
            List<Class<?>> found = new ArrayList<Class<?>>();
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                try {
                    Class<?> activity = Class.forName(info.name, false, context.getClassLoader());
                    if (activity.isAnnotationPresent(Router.class)) {
                        found.add(activity);
                    }
                } catch (ClassNotFoundException | LinkageError e) {
                    // an activity that isn't built declares no route
                }
            }
            routed = found;
        }
        return routed;
    }
}
