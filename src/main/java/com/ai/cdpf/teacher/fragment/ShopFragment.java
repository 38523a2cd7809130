/*
 * Builds the shop screen from fragment_shop: a tab group, a location control, a filter control, a
 * search-confirm button, a collapsible filter panel and a product list. The list shows the four
 * Product entries built in getList, and tapping any row opens ProductDetailActivity. The location
 * control opens ProLocationActivity, while the filter control and the search-confirm button both
 * toggle the filter panel through showFilter. filterContent and listView are fields set only in
 * initView, so onClick and showFilter depend on onCreateView having run first.
 */
package com.ai.cdpf.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ai.cdpf.teacher.ProLocationActivity;
import com.ai.cdpf.teacher.ProductDetailActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.adapter.ListViewProductAdapter;
import com.ai.cdpf.teacher.model.Product;

import java.util.ArrayList;

public class ShopFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG="ShopFragment";
    private LinearLayout filterContent;
    private ListView listView;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root params are not resolved against container; the
        // fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_shop,null);
        initView(view);
        return view;
    }

    private void initView(View v){
        TextView locate = (TextView) v.findViewById(R.id.shop_pro);
        TextView filter = (TextView) v.findViewById(R.id.shop_filter);
        Button searConfirm = (Button) v.findViewById(R.id.shop_searchConfirm);
        filterContent = (LinearLayout) v.findViewById(R.id.shop_filterContent);
        listView = (ListView) v.findViewById(R.id.shop_listView);
        RadioGroup tabRg =(RadioGroup) v.findViewById(R.id.shop_tabs);

        tabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                onTabClicked(id);
            }
        });

        // The check happens after the listener is attached, so if shop_tab1 is not already checked
        // in the layout, onTabClicked runs once during setup.
        tabRg.check(R.id.shop_tab1);

        locate.setOnClickListener(this);
        filter.setOnClickListener(this);
        searConfirm.setOnClickListener(this);

        // The adapter gets a fresh list on each onCreateView, so recreating the view rebuilds the
        // same four rows.
        listView.setAdapter(new ListViewProductAdapter(getList(),getActivity()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i and id l are not used and the intent carries no extras, so every
                // row opens the same detail screen.
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.shop_pro://地区选择
                startActivity(new Intent(getActivity(), ProLocationActivity.class));
                break;
            case R.id.shop_filter://筛选条件
                showFilter();
                break;
            // The search-confirm button shares the filter control's action and toggles the panel
            // instead of running a search.
            case R.id.shop_searchConfirm:
                showFilter();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each call flips the panel: VISIBLE becomes GONE and GONE becomes VISIBLE. isShown is also
     * false when an ancestor is hidden, and in that case the panel is set VISIBLE.
     */
    private void showFilter(){
        if(filterContent.isShown()){
            filterContent.setVisibility(View.GONE);
        }else{
            filterContent.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Every entry uses R.drawable.icon, and price and total are kept as strings, such as "192" and
     * "100", so no numeric checks happen here. Rows appear in the order p, p1, p2, p3.
     */
    private ArrayList<Product> getList(){
        ArrayList<Product> list = new ArrayList<>();
        Product p = new Product();
        p.setCover(R.drawable.icon);
        p.setName("聋儿家长必读");
        p.setPrice("192");
        p.setTotal("100");
        Product p1 = new Product();
        p1.setCover(R.drawable.icon);
        p1.setName("让孩子能听会说");
        p1.setPrice("85");
        p1.setTotal("120");
        Product p2 = new Product();
        p2.setCover(R.drawable.icon);
        p2.setName("成人听力障碍康复读本");
        p2.setPrice("65");
        p2.setTotal("70");
        Product p3 = new Product();
        p3.setCover(R.drawable.icon);
        p3.setName("人工耳蜗术后训练");
        p3.setPrice("110");
        p3.setTotal("130");
        list.add(p);
        list.add(p1);
        list.add(p2);
        list.add(p3);

        return list;
    }

    // Tab selection has no handling yet
    private void onTabClicked(int id){
        // Every id, including shop_tab1 from the initial check, falls to default and returns.
        switch (id) {
            default:
                return;
        }
    }

}
