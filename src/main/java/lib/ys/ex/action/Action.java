package lib.ys.ex.action;

/**
 * 菜单等触发的动作
 */
public interface Action {
    void run();
}
