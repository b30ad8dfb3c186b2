// Stand-in for the application server's config repository: the folder named by was.repository.root.
package com.ibm.ws.runtime.service;

public class RepositoryImpl {

    private final String root;
    private final String cell;
    private final String node;

    public RepositoryImpl(String type, String root, String cell, String node, String server) {
        this.root = root;
        this.cell = cell;
        this.node = node;
    }

    public ConfigRoot getConfigRoot() {
        ConfigRoot configRoot = new ConfigRoot(root);
        configRoot.setValue(ConfigRoot.CELLS, cell);
        configRoot.setValue(ConfigRoot.NODES, node);
        return configRoot;
    }
}
