/*
 * Static wrappers around android.util.Log at the verbose, debug, info, warning and error levels.
 * Methods that take a tag pass it through. The rest use the class's simple name, "Logger", as
 * their tag. The verbose, debug and info wrappers return Log's int result, while the error and
 * warning ones return nothing. isEnabled reports a flag fixed at true.
 */
package lib.network;

public final class Logger
{
    private static final String separator = "=========";
    private static final boolean enabled = true;
    /**
     * The tag for the methods that take no tag. A tag parameter shadows it.
     */
    private static final String tag = Logger.class.getSimpleName();

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private Logger()
    {
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static int logVerbose(final String tag, final String message)
    {
        return (android.util.Log.v(tag, message));
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static int logVerboseError(final String tag, final String message, final Throwable exception)
    {
        return (android.util.Log.v(tag, message, exception));
    }

    public static int logDebug(final String tag, final String message)
    {
        return (android.util.Log.d(tag, message));
    }

    public static int logDebugMessage(final String message)
    {
        return (android.util.Log.d(tag, message));
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static int logDebugError(final String tag, final String message, final Throwable exception)
    {
        return (android.util.Log.d(tag, message, exception));
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static int logInfo(final String tag, final String message)
    {
        return (android.util.Log.i(tag, message));
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static int logInfoError(final String tag, final String message, final Throwable exception)
    {
        return (android.util.Log.i(tag, message, exception));
    }

    public static void logError(final String message, final Throwable exception)
    {
        android.util.Log.e(tag, message, exception);
    }

    public static void logErrorTagged(final String tag, final String message, final Throwable exception)
    {
        android.util.Log.e(tag, message, exception);
    }

    public static void logException(final Throwable exception)
    {
        // The message is the exception's simple class name between separators, such as
        // =========IOException=========, with the stack trace attached.
        android.util.Log.e(tag, separator + exception.getClass().getSimpleName() + separator, exception);
    }

    public static void logErrorMessage(final String tag, final String message)
    {
        android.util.Log.e(tag, message);
    }

    public static void logErrorText(final String message)
    {
        android.util.Log.e(tag, message);
    }

    public static void logWarning(String tag, String message)
    {
        android.util.Log.w(tag, message);
    }
}
