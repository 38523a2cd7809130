package com.ry.cdpf.teacher.net.model.resp.teachplan;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.ry.cdpf.teacher.net.model.base.AppBody;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One entry of the remark and vocabulary arrays of a teach plan. Nothing reads its keys, so every
 * key is kept as it came, which lets the entry go to the database and back unchanged.
 */
public class Menu extends AppBody {

    private Map<String, Object> values = new LinkedHashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getValues() {
        return values;
    }

    @JsonAnySetter
    public void setValue(String key, Object value) {
        values.put(key, value);
    }
}
