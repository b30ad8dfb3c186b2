// Stand-in for the store publishing tools' sample store archive: its file and preview site per locale.
package com.ibm.commerce.tools.devtools.sar.registry;

import java.io.File;
import java.util.Locale;
import java.util.Map;

public class SampleSar {

    private String filename;
    private Map<String, String> sampleSites;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /** The preview sites by locale name ("fr_FR"), language ("fr") or "" for any. */
    public Map<String, String> getSampleSites() {
        return sampleSites;
    }

    public void setSampleSites(Map<String, String> sampleSites) {
        this.sampleSites = sampleSites;
    }

    public File getFile() {
        return new File(filename);
    }

    /** The site of the locale, else of its language, else the one for any locale; null when there is none. */
    public String getSampleSite(Locale locale) {
        if (sampleSites == null) {
            return null;
        }
        for (String key : new String[] {locale.toString(), locale.getLanguage(), ""}) {
            if (sampleSites.containsKey(key)) {
                return sampleSites.get(key);
            }
        }
        return null;
    }
}
