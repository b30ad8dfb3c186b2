// Stand-in for the application server's config repository root: cells/<cell>/nodes/<node> under a folder.
package com.ibm.ws.runtime.service;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.emf.resource.Resource;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cell.Cell;

/**
 * Level CELLS holds the folders cells/*, level NODES the folders cells/<cell>/nodes/*. The files
 * read are plain XML: cell.xml is {@code <cell cellType="0|1"/>}; serverindex.xml is
 * {@code <serverIndex>} with {@code <serverEntry serverName="" serverType="">} elements holding
 * {@code <specialEndpoint endPointName="" host="" port=""/>} elements.
 */
public class ConfigRoot {

    public static final int CELLS = 0;
    public static final int NODES = 3;

    private final String root;
    private final Map<Integer, String> values = new HashMap<Integer, String>();

    public ConfigRoot(String root) {
        this.root = root;
    }

    /** Names of the folders at this level, under the values chosen for the levels above. */
    public String[] list(int level, FilenameFilter filter) {
        File dir = folder(level);
        List<String> names = new ArrayList<String>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory() && (filter == null || filter.accept(dir, f.getName()))) {
                    names.add(f.getName());
                }
            }
        }
        Collections.sort(names);
        return names.toArray(new String[names.size()]);
    }

    public void setValue(int level, String name) {
        values.put(level, name);
    }

    public Resource getResource(int level, String fileName) throws IOException {
        File file = new File(new File(folder(level), values.get(level)), fileName);
        try {
            Element doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            List extent = new ArrayList();
            if (doc.getTagName().equals("cell")) {
                extent.add(new Cell(Integer.valueOf(doc.getAttribute("cellType"))));
            } else if (doc.getTagName().equals("serverIndex")) {
                ServerIndex index = new ServerIndex();
                NodeList entries = doc.getElementsByTagName("serverEntry");
                for (int i = 0; i < entries.getLength(); i++) {
                    Element e = (Element) entries.item(i);
                    ServerEntry entry = new ServerEntry(e.getAttribute("serverName"), e.getAttribute("serverType"));
                    NodeList points = e.getElementsByTagName("specialEndpoint");
                    for (int j = 0; j < points.getLength(); j++) {
                        Element p = (Element) points.item(j);
                        EndPoint ep = new EndPoint(p.getAttribute("host"), Integer.parseInt(p.getAttribute("port")));
                        entry.getSpecialEndpoints().add(new NamedEndPoint(p.getAttribute("endPointName"), ep));
                    }
                    index.getServerEntries().add(entry);
                }
                extent.add(index);
            } else {
                throw new IOException("unknown document " + doc.getTagName() + " in " + file);
            }
            return new Resource(extent);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot read " + file, e);
        }
    }

    private File folder(int level) {
        File cells = new File(root, "cells");
        if (level == CELLS) {
            return cells;
        }
        if (level == NODES) {
            return new File(new File(cells, String.valueOf(values.get(CELLS))), "nodes");
        }
        throw new IllegalArgumentException("no repository level " + level);
    }
}
