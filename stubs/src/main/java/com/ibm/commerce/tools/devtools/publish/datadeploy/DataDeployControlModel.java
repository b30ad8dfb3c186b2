// Stand-in for the store publishing tools' model of a deploy file: its base folder and targets by name.
package com.ibm.commerce.tools.devtools.publish.datadeploy;

import java.util.Hashtable;
import java.util.Map;

public class DataDeployControlModel {

    private String baseDir;
    private final Map targets = new Hashtable();

    public String getBaseDir() {
        return baseDir;
    }

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public Map getTargets() {
        return targets;
    }
}
