// Stand-in for the commerce server's package shipping detail: a package of a manifest, its carrier, cost, weight and dates.
package com.ibm.commerce.inventory.beans;

public class PackageShipDetailDataBean {

    private String manifestId;
    private String ffmCenterId;
    private String storeentId;
    private String packageId;
    private String shipModeId;
    private String setCcurr;
    private String shippingCosts;
    private String trackingId;
    private String pickUpRecordId;
    private String weight;
    private String weightMeasure;
    private String dateShipped;

    public String getManifestId() {
        return manifestId;
    }

    public void setManifestId(String manifestId) {
        this.manifestId = manifestId;
    }

    public String getFfmCenterId() {
        return ffmCenterId;
    }

    public void setFfmCenterId(String ffmCenterId) {
        this.ffmCenterId = ffmCenterId;
    }

    public String getStoreentId() {
        return storeentId;
    }

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getShipModeId() {
        return shipModeId;
    }

    public void setShipModeId(String shipModeId) {
        this.shipModeId = shipModeId;
    }

    public String getSetCcurr() {
        return setCcurr;
    }

    public void setSetCcurr(String setCcurr) {
        this.setCcurr = setCcurr;
    }

    public String getShippingCosts() {
        return shippingCosts;
    }

    public void setShippingCosts(String shippingCosts) {
        this.shippingCosts = shippingCosts;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getPickUpRecordId() {
        return pickUpRecordId;
    }

    public void setPickUpRecordId(String pickUpRecordId) {
        this.pickUpRecordId = pickUpRecordId;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightMeasure() {
        return weightMeasure;
    }

    public void setWeightMeasure(String weightMeasure) {
        this.weightMeasure = weightMeasure;
    }

    public String getDateShipped() {
        return dateShipped;
    }

    public void setDateShipped(String dateShipped) {
        this.dateShipped = dateShipped;
    }

}
