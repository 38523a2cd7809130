/*
 * Lists hospitals for booking an appointment. On start it requests the organisation list, and when
 * the reply tagged GET_PRO_LIST succeeds it parses the JSON into RspProList and fills the list
 * view. Tapping a row opens HospitalDetailActivity with that hospital's name, id and phone as
 * extras. A failed request with the same code shows a short toast and leaves the list empty.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ai.cdpf.teacher.adapter.ListViewHospitalAdapter;
import com.ai.cdpf.teacher.model.RspProList;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;

/**
 * 预约挂号：先选医院，医院详情里选医生
 */
public class DocRegisterActivity extends BaseActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_register);
        init();
    }

    private void init() {
        listView = (ListView) findViewById(R.id.doc_register_listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RspProList.ProInfo info = (RspProList.ProInfo) parent.getItemAtPosition(position);
                Intent intent = new Intent(DocRegisterActivity.this, HospitalDetailActivity.class);
                // The keys name, id and phone are the contract with the detail screen, so renaming
                // one here means changing it where the extras are read as well.
                intent.putExtra("name", info.getOrgName());
                intent.putExtra("id", info.getOrgId());
                intent.putExtra("phone", info.getContactTel());
                startActivity(intent);
            }
        });
        // The click listener is attached before the request, so rows are tappable as soon as an
        // adapter is set. GET_PRO_LIST is the code both response callbacks test to pick out this
        // reply.
        post("http://www.service.example/chinadeaf-api/api/order/getOrgs", "", Constants.GET_PRO_LIST, "载入中...");
    }

    @Override
    public void onResponseSucc(int code, String result) {
        if (code == Constants.GET_PRO_LIST) {
            RspProList list = (RspProList) ObjUtils.json2Obj(result, RspProList.class);
            // A reply that fails to parse, or carries no list, leaves the list view without an
            // adapter and shows no message.
            if (list != null && list.getList() != null) {
                listView.setAdapter(new ListViewHospitalAdapter(list.getList(), this));
            }
        }
    }

    @Override
    public void onResponseError(int code, String result) {
        if (code == Constants.GET_PRO_LIST) {
            Toast.makeText(this, "获取医院列表失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void back(View v) {
        finish();
    }
}
