/*
 * Inflates fragment_show and binds ListViewShowAdapter to show_listView with the two ShowModel
 * entries built in getList.
 */
package com.ai.cdpf.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.adapter.ListViewShowAdapter;
import com.ai.cdpf.teacher.model.ShowModel;

import java.util.ArrayList;

public class ShowFragment extends BaseFragment {
    public final String TAG="ShowFragment";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show,null);
        initView(view);
        return view;
    }

    private void initView(View v){
        ListView listView = (ListView) v.findViewById(R.id.show_listView);
        listView.setAdapter(new ListViewShowAdapter(getList(),getActivity()));
    }

    private ArrayList<ShowModel> getList(){
        ArrayList<ShowModel> list =new ArrayList<>();
        // Arguments go in the order drawable id, then three strings; the last holds relative-time
        // text such as "45分钟前".
        ShowModel m1 = new ShowModel(R.drawable.avatar,"小明","开始春游啦，赶紧来报名了！！！","45分钟前");
        ShowModel m2 = new ShowModel(R.drawable.avatar1,"陈静老师","今天天气不错","1小时前");
        // Only m2 gets an image, added through the list that getImgList returns; nothing is added
        // to m1 here.
        m2.getImgList().add(R.drawable.media11);
        list.add(m1);
        list.add(m2);
        return list;
    }
}
