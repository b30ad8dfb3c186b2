// Stand-in for the store publishing tools' model of one deploy target: its tasks in order.
package com.ibm.commerce.tools.devtools.publish.datadeploy;

import java.util.ArrayList;
import java.util.List;

public class TargetModel {

    private final List taskList = new ArrayList();

    public List getTaskList() {
        return taskList;
    }
}
