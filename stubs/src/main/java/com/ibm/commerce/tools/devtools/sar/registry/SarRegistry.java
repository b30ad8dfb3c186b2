// Stand-in for the store publishing tools' registry of sample store archives (the sample archive records).
package com.ibm.commerce.tools.devtools.sar.registry;

import java.util.List;

import stubs.HostData;

public class SarRegistry {

    public static SarRegistry createRegistry() {
        return new SarRegistry();
    }

    public SampleSar[] getSampleSar() {
        List<SampleSar> found = HostData.all(SampleSar.class);
        return found.toArray(new SampleSar[found.size()]);
    }
}
