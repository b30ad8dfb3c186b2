// Stand-in for the store publishing tools' model of one deploy task: its parameters.
package com.ibm.commerce.tools.devtools.publish.datadeploy;

import com.ibm.commerce.datatype.TypedProperty;

public class TaskModel {

    private final TypedProperty parameters = new TypedProperty();

    public TypedProperty getParameters() {
        return parameters;
    }
}
