/*
 * Shows the teacher's feature menu and opens the matching screen when an entry is tapped. Menus
 * cached for the operator are shown first, then refreshed by a server query. The query result
 * arrives in onResponseSucc, which filters it by device type, caches it and redraws the list. The
 * list rows and the menus field always come from the same list, so a tapped position finds its
 * item. A second request fills the online-status label, and a popup lets the user change that
 * status.
 */
package com.ai.cdpf.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.PersonalActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.ShowActivity;
import com.ai.cdpf.teacher.WebViewActivity;
import com.ai.cdpf.teacher.adapter.ListViewCommAdapter;
import com.ai.cdpf.teacher.adapter.ListViewMenuAdapter;
import com.ai.cdpf.teacher.chat.ui.MainActivity;
import com.ai.cdpf.teacher.model.CommModel;
import com.ai.cdpf.teacher.model.RspMenu;
import com.ai.cdpf.teacher.model.RspOfflineStatus;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.DBCacheManager;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.SystemInfoUtil;
import com.ai.cdpf.teacher.view.MoreCommMenuPopupWindow;
import com.ai.cdpf.teacher.view.OnlineStatusPopupWindow;
import com.ry.cdpf.teacher.event.UserInfo;
import com.ry.cdpf.teacher.model.Comm;
import com.ry.cdpf.teacher.ui.activity.AttendanceActivity;
import com.ry.cdpf.teacher.ui.activity.HomeWorkActivity;
import com.ry.cdpf.teacher.ui.activity.PlanActivity;
import com.ry.cdpf.teacher.ui.activity.PrivatePlanActivity;
import com.ry.cdpf.teacher.ui.activity.WorkLogActivity;

import java.util.ArrayList;

/**
 * The callbacks onResponseSucc, onResponseError and onResponseException receive results of the get
 * calls made here, told apart by the Constants request code passed to each call.
 */
public class CommFragment extends BaseFragment implements View.OnClickListener {
    public final String TAG = "CommFragment";
    private ListView listView;
    private TextView failTip, status;
    private DBCacheManager db;
    /**
     * Holds the items behind qa_listView. showMenus replaces it together with the adapter, so
     * click positions index it directly. It starts empty, so no click can reach an item before
     * menus are shown.
     */
    private ArrayList<RspMenu.MenuItem> menus = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comm, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // One cache manager per created view. Used both to read the operator's saved menus below
        // and to save fresh menus after a successful query.
        db = new DBCacheManager(getActivity());
        LinearLayout more = (LinearLayout) view.findViewById(R.id.comm_more);
        failTip = (TextView) view.findViewById(R.id.comm_failTip);
        status = (TextView) view.findViewById(R.id.comm_onlineStatus);
        listView = (ListView) view.findViewById(R.id.qa_listView);
        // Divider drawable and a height of 5 pixels between menu rows.
        listView.setDivider(getResources().getDrawable(R.drawable.line));
        listView.setDividerHeight(5);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is an index into menus. This depends on showMenus building the
                // adapter from that same list in the same order.
                RspMenu.MenuItem item = menus.get(position);
                // Dispatch is by menu code, not by position or name. Each comparison calls equals
                // on the constant, so an item with a null code matches nothing. Any code not
                // listed here is ignored when tapped.
                if ("workLog".equals(item.getAppMenuCode())) {
                    startActivity(new Intent(getActivity(), WorkLogActivity.class));
                } else if ("teachPlan".equals(item.getAppMenuCode())) {
                    startActivity(new Intent(getActivity(), PrivatePlanActivity.class));
                } else if ("homework".equals(item.getAppMenuCode())) {
                    startActivity(new Intent(getActivity(),HomeWorkActivity.class));
                } else if("classGroup".equals(item.getAppMenuCode())){
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }else if("dayOffStudent".equals(item.getAppMenuCode())){
                    startActivity(new Intent(getActivity(), AttendanceActivity.class));
                }else if("teachingplan".equals(item.getAppMenuCode())){
                    startActivity(new Intent(getActivity(), PlanActivity.class));
                }else if("createRecord".equals(item.getAppMenuCode())){
                    startActivity(new Intent(getActivity(), PersonalActivity.class));
                }else if("teachPlan_PAD".equals(item.getAppMenuCode())){
                    // Codes ending in "_PAD" open a web page instead of a native screen. The URL
                    // carries the operator id and a menuUrl path. For operator id 42, the query
                    // becomes operatorId=42&menuUrl=/customTeacher/teachPlan/indexBody. isZoom is
                    // true for every one of these branches.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://www.rehab-portal.example/organization/systemMobile?operatorId="+UserInfo.Companion.get().getOperatorId()+"&menuUrl=/customTeacher/teachPlan/indexBody");
                    intent.putExtra("isZoom", true);
                    startActivity(intent);
                }else if("outpatientAssessService_PAD".equals(item.getAppMenuCode())){
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://www.rehab-portal.example/organization/systemMobile?operatorId="+ UserInfo.Companion.get().getOperatorId()+"&menuUrl=/outpatientAssess/indexServiceMobile");
                    intent.putExtra("isZoom", true);
                    startActivity(intent);
                }else if("firstAssess_PAD".equals(item.getAppMenuCode())){
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://www.rehab-portal.example/organization/systemMobile?operatorId="+UserInfo.Companion.get().getOperatorId()+"&menuUrl=/customTeacher/firstAssess/index");
                    intent.putExtra("isZoom", true);
                    startActivity(intent);
                }else if("auscultation_PAD".equals(item.getAppMenuCode())){
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://www.rehab-portal.example/organization/systemMobile?operatorId="+UserInfo.Companion.get().getOperatorId()+"&menuUrl=/assesswork/other/index");
                    intent.putExtra("isZoom", true);
                    startActivity(intent);
                }else if("teachingplan_PAD".equals(item.getAppMenuCode())){
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://www.rehab-portal.example/organization/systemMobile?operatorId="+UserInfo.Companion.get().getOperatorId()+"&menuUrl=/teachingmgr/teachingplan/index");
                    intent.putExtra("isZoom", true);
                    startActivity(intent);
                }else if("growRecordIndex_PAD".equals(item.getAppMenuCode())){
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://www.rehab-portal.example/organization/systemMobile?operatorId="+UserInfo.Companion.get().getOperatorId()+"&menuUrl=/assesswork/groupTeacher/growRecordIndex");
                    intent.putExtra("isZoom", true);
                    startActivity(intent);
                }else if("growAssessIndex_PAD".equals(item.getAppMenuCode())){
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://www.rehab-portal.example/organization/systemMobile?operatorId="+UserInfo.Companion.get().getOperatorId()+"&menuUrl=/assesswork/groupTeacher/growAssessIndex");
                    intent.putExtra("isZoom", true);
                    startActivity(intent);
                }else if("studentRecordCheck_PAD".equals(item.getAppMenuCode())){
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://www.rehab-portal.example/organization/systemMobile?operatorId="+UserInfo.Companion.get().getOperatorId()+"&menuUrl=/assesswork/studentRecord/index");
                    intent.putExtra("isZoom", true);
                    startActivity(intent);
                }else if ("ruhudengji".equals(item.getAppMenuCode())) {
                    // This code is the entry that onResponseSucc appends on phones. Unlike the
                    // "_PAD" pages, its URL has no operator id, it passes a title extra, and it
                    // sets isZoom to false.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://www.rehab-portal.example/chinadeaf-api/h5/deformRegisterInfo/toEdit");
                    intent.putExtra("title", "入户登记");
                    intent.putExtra("isZoom", false);
                    startActivity(intent);
                }
            }
        });

        // Second list with fixed content: one entry built by getList2, not taken from the server.
        ListView listView2 = (ListView) view.findViewById(R.id.comm_listView);
        listView2.setAdapter(new ListViewCommAdapter(getList2(), getActivity()));
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                } else if (position == 1) {
                    startActivity(new Intent(getActivity(), ShowActivity.class));
                }
            }
        });

        // Cached menus for this operator are shown at once, before any network reply. failTip is
        // hidden only when the cache has at least one item; otherwise it keeps its layout
        // visibility.
        ArrayList<RspMenu.MenuItem> list = db.getMenuList(UserInfo.Companion.get().getOperatorId());
        if(list != null && list.size() > 0){
            failTip.setVisibility(View.GONE);
            showMenus(list);
        }

        // Both requests run only when a token is present. The menu query shows a loading text
        // while the status query passes an empty one. Replies are routed by GET_MENU_LIST and
        // GET_ONLINE_STATUS.
        if (!TextUtils.isEmpty(UserInfo.Companion.get().getToken())) {
            get("http://www.rehab-portal.example/chinadeaf-api/api/menu/queryMenus?operatorCode=" + UserInfo.Companion.get().getOperatorCode(), null, Constants.GET_MENU_LIST, "加载中", false);
            get("http://www.rehab-portal.example/chinadeaf-api/api/expertOnline/getExpertOnlineStatus?expertId=" + UserInfo.Companion.get().getOperatorId(), null, Constants.GET_ONLINE_STATUS, "", false);
        }

        // failTip doubles as a retry button, and status opens the status picker; both go to
        // onClick.
        more.setOnClickListener(this);
        failTip.setOnClickListener(this);
        status.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id across the three views registered in initView.
        switch (v.getId()) {
            case R.id.comm_more:
                morePop(v);
                break;
            case R.id.comm_failTip:
                // Retry sends the same menu query as initView, again only with a token. The last
                // argument here is true, where initView passes false.
                if (!TextUtils.isEmpty(UserInfo.Companion.get().getToken()))
                    get("http://www.rehab-portal.example/chinadeaf-api/api/menu/queryMenus?operatorCode=" + UserInfo.Companion.get().getOperatorCode(), null, Constants.GET_MENU_LIST, "加载中", true);
                break;
            case R.id.comm_onlineStatus:
                onlinePop(v);
                break;
        }
    }

    @Override
    public void onResponseSucc(int code, String json) {
        switch (code) {
            case Constants.GET_MENU_LIST:
                // A null parse result ends this case silently: no toast, and failTip is left as it
                // is.
                RspMenu rspMenu = (RspMenu) ObjUtils.json2Obj(json, RspMenu.class);
                if (rspMenu != null) {
                    // "100" is the success code for both the menu reply and the status reply.
                    if ("100".equals(rspMenu.getCode())) {
                        ArrayList<RspMenu.MenuItem> list = rspMenu.getData();
                        ArrayList<RspMenu.MenuItem> data = new ArrayList<>();
                        // Tablets drop only "teachPlan" and "teachingplan" and keep the "_PAD"
                        // entries. Phones drop every code ending in "_PAD", keep items with a null
                        // code, and then append the registration entry. Example: a reply of
                        // [workLog, teachPlan_PAD, teachingplan] gives [workLog, teachPlan_PAD] on
                        // a tablet and [workLog, teachingplan, ruhudengji] on a phone.
                        if(SystemInfoUtil.isPad(getActivity())){
                            data.clear();
                            if(list != null && list.size() > 0){
                                for(RspMenu.MenuItem item : list){
                                    if("teachPlan".equals(item.getAppMenuCode()) || "teachingplan".equals(item.getAppMenuCode())){
                                        //平板底下的 - 教学计划 排除
                                    }else{
                                        data.add(item);
                                    }
                                }
                            }
                        }else{
                            data.clear();
                            if(list != null && list.size() > 0){
                                for(RspMenu.MenuItem item : list){
                                    if(item.getAppMenuCode() != null && item.getAppMenuCode().endsWith("_PAD")){
                                        //手机底下的 - 全部排除
                                    }else{
                                        data.add(item);
                                    }
                                }
                            }
                            // This entry is always appended on phones, so data is never empty
                            // there. The empty branch below can only be reached on tablets.
                            RspMenu.MenuItem registerItem = new RspMenu.MenuItem();
                            registerItem.setAppMenuCode("ruhudengji");
                            registerItem.setAppMenuName("入户登记");
                            registerItem.setMenuOrder("99");
                            data.add(registerItem);
                        }

                        // A non-empty result is saved for this operator, so the next initView can
                        // show it from cache. It then replaces whatever the list was showing.
                        if (data.size() > 0) {
                            db.saveMenus(data, UserInfo.Companion.get().getOperatorId());
                            failTip.setVisibility(View.GONE);
                            showMenus(data);
                        } else {
                            // getChildCount counts the rows currently laid out. failTip appears
                            // only when nothing is on screen, so cached menus stay visible after a
                            // failed refresh.
                            if (listView.getChildCount() == 0){
                                failTip.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (listView.getChildCount() == 0){
                            failTip.setVisibility(View.VISIBLE);
                        }
                        // A non-success code shows the server's message after the failTip check.
                        Toast.makeText(getActivity(), rspMenu.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case Constants.GET_ONLINE_STATUS:
                // Only data "1" or "0" changes the label. Any other value, a parse failure or a
                // non-success code leaves the current text in place.
                RspOfflineStatus status = (RspOfflineStatus) ObjUtils.json2Obj(json, RspOfflineStatus.class);
                if(status != null && "100".equals(status.getCode())){
                    if("1".equals(status.getData())){
                        this.status.setText("在线");
                    }else if("0".equals(status.getData())){
                        this.status.setText("离线");
                    }
                }
                break;
        }
    }

    @Override
    public void onResponseError(int code, String message) {
        // Only menu-query errors are reported. Status requests fail without any visible change.
        if (Constants.GET_MENU_LIST == code) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            if (listView.getChildCount() == 0){
                failTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResponseException(int code, String msg) {
        // Same handling as onResponseError, with the toast after the failTip check.
        if (Constants.GET_MENU_LIST == code) {
            if (listView.getChildCount() == 0){
                failTip.setVisibility(View.VISIBLE);
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the menus in qa_listView; a click reads the menu at the same position.
     */
    private void showMenus(ArrayList<RspMenu.MenuItem> list) {
        // Null codes and names become empty strings in the Comm rows, so the adapter never
        // receives null text. A new adapter is built on every call.
        menus = list;
        ArrayList<Comm> comms = new ArrayList<>();
        for (RspMenu.MenuItem item : list) {
            comms.add(new Comm(item.getAppMenuCode() == null ? "" : item.getAppMenuCode(),
                    item.getAppMenuName() == null ? "" : item.getAppMenuName()));
        }
        listView.setAdapter(new ListViewMenuAdapter(comms, getActivity()));
    }

    private ArrayList<CommModel> getList() {
        ArrayList<CommModel> list = new ArrayList<>();
        list.add(new CommModel(R.drawable.com_one, "工作日志", "周末计划", "05-11 15:13:12"));
        list.add(new CommModel(R.drawable.com_three, "教学计划", "五月教学计划", "05-01 10:13:56"));
        list.add(new CommModel(R.drawable.com_four,"家庭作业","家长反馈作业完成情况。","05-25 12:33:02"));
        list.add(new CommModel(R.drawable.com_one, "中心1班群聊", "请所有家长积极配合孩子锻炼和恢复", "05-27 08:24:02"));
        return list;
    }

    private ArrayList<CommModel> getList2() {
        ArrayList<CommModel> list = new ArrayList<>();
        list.add(new CommModel(R.drawable.com_two, "公告", "欢迎加入班级圈,在这里可以和其他家长聊天互动，咨询教师。", "02-14 12:33:02"));
        return list;
    }

    /**
     * A new popup is built on every tap and shown below the tapped view.
     */
    public void morePop(View anchor) {
        MoreCommMenuPopupWindow menu = new MoreCommMenuPopupWindow(getActivity());
        menu.showAsDropDown(anchor);
    }

    /**
     * The picker reports the chosen status as a string. That string is sent to the server and also
     * used directly for the label.
     */
    public void onlinePop(View anchor) {
        OnlineStatusPopupWindow menu = new OnlineStatusPopupWindow(getActivity());
        menu.setOnlineListener(new OnlineStatusPopupWindow.OnlineListener() {
            @Override
            public void onStatusChecked(String status) {

                get("http://www.rehab-portal.example/chinadeaf-api/api/expertOnline/setOnline?expertId=" + UserInfo.Companion.get().getOperatorId()
                        + "&onlineStatus=" + status, null, Constants.SET_ONLINE_STATUS, "", false);
                // The label is updated right away from the chosen value. SET_ONLINE_STATUS has no
                // case in onResponseSucc, so the server reply never changes the label.
                if("1".equals(status)){
                    CommFragment.this.status.setText("在线");
                }else if("0".equals(status)){
                    CommFragment.this.status.setText("离线");
                }
            }
        });
        // Shown below the status label that was tapped.
        menu.showAsDropDown(anchor);
    }

    private void testData(ArrayList<RspMenu.MenuItem> list){
        RspMenu.MenuItem item1 = new RspMenu.MenuItem();
        item1.setAppMenuCode("首次评估");
        item1.setAppMenuName("首次评估");
        list.add(item1);
        RspMenu.MenuItem item2 = new RspMenu.MenuItem();
        item2.setAppMenuCode("专项评估");
        item2.setAppMenuName("专项评估");
        list.add(item2);
        RspMenu.MenuItem item3 = new RspMenu.MenuItem();
        item3.setAppMenuCode("班级教学计划");
        item3.setAppMenuName("班级教学计划");
        list.add(item3);
        RspMenu.MenuItem item4 = new RspMenu.MenuItem();
        item4.setAppMenuCode("幼儿成长记录");
        item4.setAppMenuName("幼儿成长记录");
        list.add(item4);
        RspMenu.MenuItem item5 = new RspMenu.MenuItem();
        item5.setAppMenuCode("幼儿成长评议");
        item5.setAppMenuName("幼儿成长评议");
        list.add(item5);
        RspMenu.MenuItem item6 = new RspMenu.MenuItem();
        item6.setAppMenuCode("听障儿童档案查看");
        item6.setAppMenuName("听障儿童档案查看");
        list.add(item6);
    }
}
