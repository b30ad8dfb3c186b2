// Stand-in for the application server's config model of a cell.
package com.ibm.websphere.models.config.topology.cell;

public class Cell {

    private final Integer cellType;

    public Cell(Integer cellType) {
        this.cellType = cellType;
    }

    /** 0 for a single-node cell, 1 for a distributed (federated) cell. */
    public Integer getCellType() {
        return cellType;
    }
}
