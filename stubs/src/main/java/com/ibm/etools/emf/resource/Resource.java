// Stand-in for the modelling framework's resource: the model objects read from one file.
package com.ibm.etools.emf.resource;

import java.util.List;

public class Resource {

    private final List extent;

    public Resource(List extent) {
        this.extent = extent;
    }

    public List getExtent() {
        return extent;
    }
}
