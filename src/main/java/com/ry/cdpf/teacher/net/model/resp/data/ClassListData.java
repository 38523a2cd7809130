package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;
import com.ry.cdpf.teacher.net.model.resp.body.ClassList;

import java.util.List;

/**
 * Holds only the class list, which is null until set.
 */
public class ClassListData extends AppBody {
    private List<ClassList> classList;

    public List<ClassList> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassList> classList) {
        this.classList = classList;
    }
}
