/*
 * Stand-in for the ActivityRouter library's RouterCallbackProvider (com.github.mzule.activityrouter.router):
 * implemented by the Application that gives Routers its callback.
 */
package com.github.mzule.activityrouter.router;

public interface RouterCallbackProvider {

    RouterCallback provideRouterCallback();
}
