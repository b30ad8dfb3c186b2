// Stand-in for the commerce server's catalog entry data bean: a catalog entry with its description and prices.
package com.ibm.commerce.catalog.beans;

import java.util.Map;

import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.price.utils.MonetaryAmountDataBean;

import stubs.HostData;

public class CatalogEntryDataBean extends CatalogEntryAccessBean {

    private CatalogEntryDescriptionDataBean description;
    private MonetaryAmountDataBean listPrice;
    private MonetaryAmountDataBean calculatedContractPrice;
    private Map<String, MonetaryAmountDataBean> contractPrices;
    private CommandContext commandContext;

    public String getCatalogEntryID() {
        return getCatalogEntryReferenceNumber();
    }

    /** The context prices are computed in: its contracts choose the contract price, its locale formats the prices. */
    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    /** Whether the bean shows entries not for sale (the tools' view): the stand-in shows every entry. */
    public void setAdminMode(boolean adminMode) {
    }

    public CatalogEntryDescriptionDataBean getDescription() {
        return description;
    }

    public void setDescription(CatalogEntryDescriptionDataBean description) {
        this.description = description;
    }

    public MonetaryAmountDataBean getListPrice() {
        return inLocale(listPrice);
    }

    public void setListPrice(MonetaryAmountDataBean listPrice) {
        this.listPrice = listPrice;
    }

    /**
     * The price of the first of the context's contracts that prices the entry (null where none does); where the
     * context names no contract, the price of the store's default contract.
     */
    public MonetaryAmountDataBean getCalculatedContractPrice() {
        Long[] contracts = commandContext == null ? null : commandContext.getCurrentTradingAgreements();
        for (int i = 0; contracts != null && contractPrices != null && i < contracts.length; i++) {
            if (contractPrices.containsKey(String.valueOf(contracts[i]))) {
                return inLocale(contractPrices.get(String.valueOf(contracts[i])));
            }
        }
        return contracts == null ? inLocale(calculatedContractPrice) : null;
    }

    public void setCalculatedContractPrice(MonetaryAmountDataBean calculatedContractPrice) {
        this.calculatedContractPrice = calculatedContractPrice;
    }

    /** The entry's prices by contract id. */
    public Map<String, MonetaryAmountDataBean> getContractPrices() {
        return contractPrices;
    }

    public void setContractPrices(Map<String, MonetaryAmountDataBean> contractPrices) {
        this.contractPrices = contractPrices;
    }

    public void setCatalogEntryID(String catalogEntryID) {
        setCatalogEntryReferenceNumber(catalogEntryID);
    }

    /** The price formatted for the locale of the command context; as stored where there is no context. */
    private MonetaryAmountDataBean inLocale(MonetaryAmountDataBean price) {
        return price == null || commandContext == null ? price
                : new MonetaryAmountDataBean(price.getAmount(), price.getCurrency(), commandContext.getLocale());
    }

    /** The records of a class composed into this entry (a package's or a bundle's parts). */
    protected <T> T[] components(Class<T> type, T[] none) {
        return HostData.select(type, "parentCatalogEntryId", getCatalogEntryReferenceNumber()).toArray(none);
    }
}
