/*
 * Application subclass with no members of its own, so it behaves exactly as the platform
 * Application.
 */
package cn.ml.base;

import android.app.Application;

public class MLApplication extends Application {
}
