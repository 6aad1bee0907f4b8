package lib.ys.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.util.GenericTypeUtils;
import lib.ys.util.InstanceUtils;
import lib.ys.util.fit.AutoFitUtils;

/**
 * RecyclerView适配器基类, 用法同 BaseListAdapter: getLayoutId(viewType) + bindView(position, holder, viewType)
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerHolder> extends HeaderFooterAdapter<T, VH>
        implements DataAdapter<T> {

    @SuppressWarnings("unchecked")
    private Class<VH> holderClass = (Class<VH>) GenericTypeUtils.getGenericSuperArgument(getClass(), 1);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        AutoFitUtils.autoFit(view);
        VH holder = InstanceUtils.newInstance(holderClass, view);
        bindClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindView(position, holder, getItemViewType(position));
    }

    public abstract int getLayoutId(int viewType);

    protected abstract void bindView(int position, VH holder, int viewType);
}
