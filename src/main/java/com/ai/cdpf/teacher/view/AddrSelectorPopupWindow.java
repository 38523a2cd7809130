/*
 * A popup of three chained spinners for province, city and district, fed from the fixed code
 * tables below. Picking a province rebuilds the city spinner and resets districts to its first
 * city; picking a city rebuilds the district spinner. cityList and distList hold the rows now
 * shown, in spinner order, so spinner positions index straight into them. onClick closes the popup
 * and, for OK, passes the selected names and codes to the listener.
 */
package com.ai.cdpf.teacher.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.ai.cdpf.teacher.R;

import java.util.ArrayList;

/**
 * 省市区选择。A small fixed table of administrative divisions (GB/T 2260 codes): a city belongs to the
 * province whose code shares its first two digits, a district to the city sharing its first four.
 */
public class AddrSelectorPopupWindow extends PopupWindow implements View.OnClickListener {

    private final String TAG = "AddrSelectorPopupWindow";

    /**
     * Each row is {code, name}: names() reads index 1 and children() matches on index 0.
     */
    private static final String[][] PROVINCES = {
            {"110000", "北京市"}, {"310000", "上海市"}, {"440000", "广东省"}, {"510000", "四川省"}};
    private static final String[][] CITIES = {
            {"110100", "北京市"}, {"310100", "上海市"}, {"440100", "广州市"}, {"440300", "深圳市"},
            {"510100", "成都市"}};
    /**
     * A district lists under the city sharing its first four digits, e.g. 440304 and 440305 share
     * 4403 with 440300 and so appear under 深圳市. Every province here has a city and every city a
     * district, so cityList.get(0) and distList.get(0) find a row.
     */
    private static final String[][] DISTRICTS = {
            {"110101", "东城区"}, {"110102", "西城区"}, {"110105", "朝阳区"}, {"110108", "海淀区"},
            {"310101", "黄浦区"}, {"310104", "徐汇区"}, {"310115", "浦东新区"},
            {"440104", "越秀区"}, {"440106", "天河区"}, {"440304", "福田区"}, {"440305", "南山区"},
            {"510104", "锦江区"}, {"510107", "武侯区"}};

    private Context context;
    private Spinner prov, city, dist;
    /**
     * Replaced as a whole by fillCities at the same moment as the city adapter, so its positions
     * match the spinner.
     */
    private ArrayList<String[]> cityList = new ArrayList<>();
    private ArrayList<String[]> distList = new ArrayList<>();
    private OnAddrSelectedListener listener;

    public AddrSelectorPopupWindow(Context context) {
        super();
        this.context = context;
        init();
    }

    public void init() {

        // Inflated with a null parent, so the window size comes from setWindowLayoutMode below
        // rather than the layout's root params.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_addr_selector, null);
        setContentView(view);

        // Full screen width, height wrapping the spinners and buttons.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        prov = (Spinner) view.findViewById(R.id.addr_prov);
        city = (Spinner) view.findViewById(R.id.addr_city);
        dist = (Spinner) view.findViewById(R.id.addr_dist);
        Button ok = (Button) view.findViewById(R.id.addr_ok);
        Button cancel = (Button) view.findViewById(R.id.addr_cancel);

        // Focusable lets the spinners take input; with a background drawable set and outside
        // touches enabled, a tap outside the window dismisses it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);

        // The province adapter never changes, so its positions always index PROVINCES directly.
        prov.setAdapter(new ArrayAdapter<>(context, R.layout.spinner_item, names(PROVINCES)));
        prov.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinners also report their first selection once laid out, which repeats the
                // reset of the lower spinners for the current province.
                fillCities(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fillDistricts(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Fills city and district spinners for the first province before the popup is shown, so
        // onClick has rows to read.
        fillCities(0);

        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Takes the names at column 1 in table order, which becomes spinner order.
     */
    private String[] names(String[][] table) {
        String[] names = new String[table.length];
        for (int i = 0; i < table.length; i++) {
            names[i] = table[i][1];
        }
        return names;
    }

    /**
     * Linear scan keeping rows whose code starts with the first prefix digits of parentCode, in
     * source table order; with prefix 2, parent 440000 gives 44 and matches 440100 and 440300.
     */
    private ArrayList<String[]> children(String[][] table, String parentCode, int prefix) {
        ArrayList<String[]> list = new ArrayList<>();
        for (String[] row : table) {
            if (row[0].startsWith(parentCode.substring(0, prefix))) {
                list.add(row);
            }
        }
        return list;
    }

    private void fillCities(int provPosition) {
        // Resets districts to the first city too, since the old district list belonged to the
        // previous province.
        cityList = children(CITIES, PROVINCES[provPosition][0], 2);
        // toArray(new String[0][]) turns the row list back into the String[][] that names() takes.
        city.setAdapter(new ArrayAdapter<>(context, R.layout.spinner_item, names(cityList.toArray(new String[0][]))));
        fillDistricts(0);
    }

    private void fillDistricts(int cityPosition) {
        // cityPosition indexes cityList, which must already hold the current province's cities.
        distList = children(DISTRICTS, cityList.get(cityPosition)[0], 4);
        dist.setAdapter(new ArrayAdapter<>(context, R.layout.spinner_item, names(distList.toArray(new String[0][]))));
    }

    public void setOnAddrSelectedListener(OnAddrSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the popup; only OK with a listener set reports a choice.
        dismiss();
        if (v.getId() == R.id.addr_ok && listener != null) {
            // Each row gives its name at 1 and code at 0, passed name first per level, e.g. 广东省,
            // 440000, 深圳市, 440300, 南山区, 440305.
            String[] p = PROVINCES[prov.getSelectedItemPosition()];
            String[] c = cityList.get(city.getSelectedItemPosition());
            String[] d = distList.get(dist.getSelectedItemPosition());
            listener.onAddrSelected(p[1], p[0], c[1], c[0], d[1], d[0]);
        }
    }

    public interface OnAddrSelectedListener {
        void onAddrSelected(String provStr, String provCode, String cityStr, String cityCode, String distStr, String distCode);
    }
}
