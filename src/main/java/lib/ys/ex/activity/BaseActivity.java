package lib.ys.ex.activity;

/**
 * 即 {@link ActivityEx}
 */
public abstract class BaseActivity extends ActivityEx {
}
