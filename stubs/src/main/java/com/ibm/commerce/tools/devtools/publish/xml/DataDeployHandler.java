// Stand-in for the store publishing tools' deploy file handler: fills the model from
// <target name=".."><task><param name=".." value=".."/></task></target> elements.
package com.ibm.commerce.tools.devtools.publish.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.ibm.commerce.tools.devtools.publish.datadeploy.DataDeployControlModel;
import com.ibm.commerce.tools.devtools.publish.datadeploy.TargetModel;
import com.ibm.commerce.tools.devtools.publish.datadeploy.TaskModel;

public class DataDeployHandler extends DefaultHandler {

    private DataDeployControlModel model;
    private TargetModel target;
    private TaskModel task;

    public void setModel(DataDeployControlModel model) {
        this.model = model;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equals("target")) {
            target = new TargetModel();
            model.getTargets().put(attributes.getValue("name"), target);
        } else if (qName.equals("task") && target != null) {
            task = new TaskModel();
            target.getTaskList().add(task);
        } else if (qName.equals("param") && task != null) {
            task.getParameters().put(attributes.getValue("name"), attributes.getValue("value"));
        }
    }

    public void endElement(String uri, String localName, String qName) {
        if (qName.equals("target")) {
            target = null;
            task = null;
        } else if (qName.equals("task")) {
            task = null;
        }
    }
}
