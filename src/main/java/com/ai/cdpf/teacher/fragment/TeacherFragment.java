/*
 * Inflates fragment_teacher and binds ListViewTeacherAdapter to teacher_listView with four
 * TeacherModel entries built in getList. Those entries are fixed in code, so the screen always
 * lists the same four people in the same order.
 */
package com.ai.cdpf.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.adapter.ListViewTeacherAdapter;
import com.ai.cdpf.teacher.model.TeacherModel;

import java.util.ArrayList;

public class TeacherFragment extends BaseFragment {
    public final String TAG="VideoFragment";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher,null);
        initView(view);
        return view;
    }

    private void initView(View v){
        ListView listView = (ListView) v.findViewById(R.id.teacher_listView);
        listView.setAdapter(new ListViewTeacherAdapter(getList(),getActivity()));
    }

    private ArrayList<TeacherModel> getList(){
        ArrayList<TeacherModel> list = new ArrayList<>();
        // Each constructor takes a drawable id followed by three strings. Only this first entry
        // uses doc1; the other three share person_default.
        TeacherModel t = new TeacherModel(R.drawable.doc1,"李华","河南郑州康园听力康复中心","精通听觉游戏，情景教学，角色游戏。");
        TeacherModel t1 = new TeacherModel(R.drawable.person_default,"周晓","北京听力协会教研中心","精通听觉游戏，情景教学，语言康复。");
        TeacherModel t2 = new TeacherModel(R.drawable.person_default,"孙丽","河南语言康复中心","精通听觉游戏，情景教学，角色游戏。");
        TeacherModel t3 = new TeacherModel(R.drawable.person_default,"吴霞","西安第二聋哑学校","精通听觉游戏，角色游戏，情景教学。");
        // The list order here is the row order the adapter receives.
        list.add(t);
        list.add(t1);
        list.add(t2);
        list.add(t3);
        return list;
    }
}
