/*
 * Process-wide uncaught-exception handler: init stores the context and installs the single
 * instance, keeping the handler that was there before.
 */
package cn.bc.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Appends uncaught exceptions to files/crash.log, then hands them to the previous handler.
 */
public class MLCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final MLCrashHandler INSTANCE = new MLCrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static MLCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler its own previous one.
        if (current != this) defaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Appends, so the log grows across crashes. If init was never called, the failure to open
        // the file is caught and logging is skipped.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
            writer.println(new Date() + " " + thread.getName());
            ex.printStackTrace(writer);
        } catch (Exception ignored) {
        }
        // Handing on lets the earlier handler finish the crash as it would have without this one.
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, ex);
    }
}
