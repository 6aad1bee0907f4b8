package lib.ys.ex.config;

/**
 * 界面配置
 */
public class AppConfig {

    /**
     * @return 状态栏是否透明(内容延伸到状态栏下)
     */
    public static boolean isTranslucentBar() {
        return false;
    }
}
