/*
 * Gives the tone test settings a typed shape: distance and environment as multi-choice lists, the
 * test type as one string, and the tone group as a list. Its field names match keys in the JSON
 * text held in the sixToneJsonConfig fields of the teaching plan classes.
 */
package com.ry.cdpf.teacher.net.model.resp.teachplan;

import com.ry.cdpf.teacher.net.model.base.AppBody;

import java.util.List;

public class SixToneConfig extends AppBody {

    /**
     * 距离1米等 （多选）
     */
    private List<String> sixToneDis;

    /**
     * 环境配置 （多选）
     */
    private List<String> sixToneEnv;

    /**
     * 六音类型 （单选）
     */
    private String sixToneType;

    /**
     * 六音测试频率 六音音组：
     *
     * 六音音组的展示规则根据测试类型而定，在测试类型为”六音测试“时，展示示所有选项；否则展示”四音“选项；
     *
     * 另外音组的选择仅用于记录及显示
     */
    private List<String> sixToneTestType;

    public List<String> getSixToneDis() {
        return sixToneDis;
    }

    public void setSixToneDis(List<String> sixToneDis) {
        this.sixToneDis = sixToneDis;
    }

    public List<String> getSixToneEnv() {
        return sixToneEnv;
    }

    public void setSixToneEnv(List<String> sixToneEnv) {
        this.sixToneEnv = sixToneEnv;
    }

    public String getSixToneType() {
        return sixToneType;
    }

    public void setSixToneType(String sixToneType) {
        this.sixToneType = sixToneType;
    }

    public List<String> getSixToneTestType() {
        return sixToneTestType;
    }

    /**
     * The group choice is only recorded and shown, so this stores whatever list it gets without
     * checking it against sixToneType.
     */
    public void setSixToneTestType(List<String> sixToneTestType) {
        this.sixToneTestType = sixToneTestType;
    }
}
