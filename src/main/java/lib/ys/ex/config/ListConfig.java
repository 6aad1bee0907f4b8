package lib.ys.ex.config;

/**
 * 列表页配置
 */
public class ListConfig {

    /**
     * @return 默认加载中View的id, 0 表示没有
     */
    public static int getLoadingViewId() {
        return 0;
    }
}
