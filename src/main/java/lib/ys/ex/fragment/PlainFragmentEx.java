package lib.ys.ex.fragment;

/**
 * 即 {@link FragmentEx}
 */
public abstract class PlainFragmentEx extends FragmentEx {
}
