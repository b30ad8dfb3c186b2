// Stand-in for the commerce contract tools' product set terms of a contract: the sets it includes and excludes.
package com.ibm.commerce.tools.contract.beans;

import java.util.Vector;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

/**
 * A custom term is the Vector [reference number, name, CustomProductSetDataBean]; a standard term
 * is [reference number, policy name, policy id, policy short description].
 */
public class ProductSetTCDataBean extends SmartDataBeanImpl {

    private Long contractId;
    private Vector customInclusionTerms;
    private Vector customExclusionTerms;
    private Vector standardInclusionTerms;
    private Vector standardExclusionTerms;

    public ProductSetTCDataBean() {
    }

    public ProductSetTCDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
    }

    public Long getContractId() {
        return contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public Vector getCustomInclusionTerms() {
        return customInclusionTerms;
    }

    public void setCustomInclusionTerms(Vector customInclusionTerms) {
        this.customInclusionTerms = customInclusionTerms;
    }

    public Vector getCustomExclusionTerms() {
        return customExclusionTerms;
    }

    public void setCustomExclusionTerms(Vector customExclusionTerms) {
        this.customExclusionTerms = customExclusionTerms;
    }

    public Vector getStandardInclusionTerms() {
        return standardInclusionTerms;
    }

    public void setStandardInclusionTerms(Vector standardInclusionTerms) {
        this.standardInclusionTerms = standardInclusionTerms;
    }

    public Vector getStandardExclusionTerms() {
        return standardExclusionTerms;
    }

    public void setStandardExclusionTerms(Vector standardExclusionTerms) {
        this.standardExclusionTerms = standardExclusionTerms;
    }

    public Vector getCustomInclusionPS() {
        return terms(customInclusionTerms);
    }

    public Object getCustomInclusionPS(int index) {
        return getCustomInclusionPS().elementAt(index);
    }

    public Vector getCustomExclusionPS() {
        return terms(customExclusionTerms);
    }

    public Object getCustomExclusionPS(int index) {
        return getCustomExclusionPS().elementAt(index);
    }

    public Vector getStandardInclusionPS() {
        return terms(standardInclusionTerms);
    }

    public Object getStandardInclusionPS(int index) {
        return getStandardInclusionPS().elementAt(index);
    }

    public Vector getStandardExclusionPS() {
        return terms(standardExclusionTerms);
    }

    public Object getStandardExclusionPS(int index) {
        return getStandardExclusionPS().elementAt(index);
    }

    private static Vector terms(Vector terms) {
        return terms == null ? new Vector() : terms;
    }

    /** A contract without product set terms has none. */
    public void populate() {
        HostData.fill(this);
    }
}
