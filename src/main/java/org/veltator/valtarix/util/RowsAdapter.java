package org.veltator.valtarix.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * An adapter over a list whose rows are data-binding layouts; bind inflates one row's binding and
 * hands it its item.
 */
public abstract class RowsAdapter<T> extends BaseAdapter {
    public final List<T> rows;

    public RowsAdapter(List<T> rows) {
        this.rows = rows;
    }

    public abstract ViewDataBinding bind(LayoutInflater inflater, ViewGroup parent, T row);

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewDataBinding binding = bind(LayoutInflater.from(parent.getContext()), parent, rows.get(position));
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
