// Stand-in for the commerce contract tools' category pricing terms of a contract: its price adjustments.
package com.ibm.commerce.tools.contract.beans;

import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

/**
 * A master catalog adjustment is the Vector [type, reference number, percentage]; a selective one is
 * [type, reference number, percentage, product set name, CustomProductSetDataBean, PolicyDataBean],
 * its type "standardPriceTC" or "customPriceTC".
 */
public class CategoryPricingTCDataBean extends SmartDataBeanImpl {

    private Long contractId;
    private Vector masterCatalogAdjustments;
    private Vector selectiveAdjustments;

    public CategoryPricingTCDataBean() {
    }

    public CategoryPricingTCDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
    }

    public Long getContractId() {
        return contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public Vector getMasterCatalogAdjustments() {
        return masterCatalogAdjustments;
    }

    public void setMasterCatalogAdjustments(Vector masterCatalogAdjustments) {
        this.masterCatalogAdjustments = masterCatalogAdjustments;
    }

    public Vector getMasterCatalogAdjustment(int index) {
        return (Vector) getMasterCatalogAdjustments().elementAt(index);
    }

    public Vector getSelectiveAdjustments() {
        return selectiveAdjustments;
    }

    public void setSelectiveAdjustments(Vector selectiveAdjustments) {
        this.selectiveAdjustments = selectiveAdjustments;
    }

    public Vector getSelectiveAdjustment(int index) {
        return (Vector) getSelectiveAdjustments().elementAt(index);
    }

    /** A contract without pricing terms has no adjustments. */
    public void populate() {
        HostData.fill(this);
        if (masterCatalogAdjustments == null) {
            masterCatalogAdjustments = new Vector();
        }
        if (selectiveAdjustments == null) {
            selectiveAdjustments = new Vector();
        }
    }
}
