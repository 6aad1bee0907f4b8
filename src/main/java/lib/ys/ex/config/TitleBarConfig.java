package lib.ys.ex.config;

/**
 * 标题栏配置
 */
public class TitleBarConfig {

    /**
     * @return 标题栏高度(dp)
     */
    public static int getHeight() {
        return 48;
    }
}
