package lib.ys.ex.fragment;

/**
 * 没有内容布局的 {@link FragmentEx}
 */
public abstract class EmptyFragmentEx extends FragmentEx {
    @Override
    public int getContentViewId() {
        return 0;
    }
}
