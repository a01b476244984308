package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import stubs.server.StubServer;

/**
 * The app's start on this machine: runs the stub server on 127.0.0.1, points the app's server setting at it,
 * then runs the app under Robolectric (FirstScreen) from its launcher activity to the first screen a user sees.
 */
public class StartApp {
    public static void main(String[] args) {
        StubServer server = StubServer.start(0);
        System.setProperty("huishoufang.server", server.baseUrl());
        Result result = JUnitCore.runClasses(FirstScreen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
