package lib.base;

/** Application of the lib.base tests (the app's own subclass lives elsewhere). */
public class TestApp extends BaseApplication {
    @Override
    protected String getAppName() {
        return "test";
    }

    @Override
    protected void initialize() {
    }
}
