/*
 * Shows a fixed grid of twelve topic tiles, each an icon resource paired with a Chinese title.
 * onCreateView inflates the layout, and initView fills the GridView with an adapter over the list
 * that getList builds in memory; no request is made.
 */
package com.ai.cdpf.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.adapter.GridViewBookAdapter;
import com.ai.cdpf.teacher.model.BookModel;

import java.util.ArrayList;

public class BookFragment extends BaseFragment {

    public final String TAG = "VideoFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book, null);
        initView(rootView);
        return rootView;
    }


    private void initView(View rootView) {

        GridView gridView = (GridView) rootView.findViewById(R.id.book_gridView);

        // The adapter gets a new list each time the view is created, so it never shares items with
        // an earlier view.
        gridView.setAdapter(new GridViewBookAdapter(getList(),getActivity()));


    }

    /**
     * Order of the adds is grid order, filled left to right and then row by row.
     */
    private ArrayList<BookModel> getList() {
        ArrayList<BookModel> list = new ArrayList<BookModel>();
        list.add(new BookModel(R.drawable.icon92,"常见疾病"));
        list.add(new BookModel(R.drawable.icon93,"肝炎筛选"));
        list.add(new BookModel(R.drawable.icon94,"肾功"));
        list.add(new BookModel(R.drawable.icon95,"肿瘤标志物"));
        list.add(new BookModel(R.drawable.icon96,"糖尿病筛选"));
        list.add(new BookModel(R.drawable.icon97,"血常规"));
        list.add(new BookModel(R.drawable.icon98,"尿常规"));
        list.add(new BookModel(R.drawable.icon99,"肝功"));
        list.add(new BookModel(R.drawable.icon100,"血脂"));
        list.add(new BookModel(R.drawable.icon101,"血流变"));
        list.add(new BookModel(R.drawable.icon102,"妇科"));
        list.add(new BookModel(R.drawable.icon103,"甲功"));
        return list;
    }


}
