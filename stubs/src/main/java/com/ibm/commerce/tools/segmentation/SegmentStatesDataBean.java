// Stand-in for the segmentation tools' bean listing the states a segment can name.
package com.ibm.commerce.tools.segmentation;

import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class SegmentStatesDataBean extends SmartDataBeanImpl {

    /** A state. */
    public static class State extends SegmentCountriesDataBean.Place {
    }

    private State[] states;

    public State[] getStates() {
        return states;
    }

    /** The state records, in the order they were added. */
    public void populate() {
        List<State> found = HostData.all(State.class);
        states = found.toArray(new State[found.size()]);
    }
}
