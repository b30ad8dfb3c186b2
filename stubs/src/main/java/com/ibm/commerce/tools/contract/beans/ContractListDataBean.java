// Stand-in for the commerce contract tools' contract list bean: the contracts of an account from the host data.
package com.ibm.commerce.tools.contract.beans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.negotiation.util.SortingAttribute;

import stubs.HostData;

public class ContractListDataBean extends SmartDataBeanImpl {

    private Long accountId;
    private String orderBy;
    private String listType;
    private int usage;
    private ContractDataBean[] contractList;

    /**
     * The contracts of an account of one usage type; "ActivatedList" keeps the active ones only,
     * orderBy "name" sorts by contract name.
     */
    public ContractListDataBean(Long accountId, String languageId, String orderBy, String listType, String storeId,
            int usage) {
        this.accountId = accountId;
        this.orderBy = orderBy;
        this.listType = listType;
        this.usage = usage;
    }

    public ContractDataBean[] getContractList() {
        return contractList;
    }

    public void populate() {
        List<ContractDataBean> found = new ArrayList<ContractDataBean>();
        for (ContractDataBean contract : HostData.select(ContractDataBean.class, "accountId", accountId)) {
            if (contract.getContractUsage() != null && contract.getContractUsage().intValue() == usage
                    && (!"ActivatedList".equals(listType) || "Active".equals(contract.getContractState()))) {
                found.add(contract);
            }
        }
        if ("name".equals(orderBy)) {
            SortingAttribute.sort(found, "contractName");
        }
        contractList = found.toArray(new ContractDataBean[found.size()]);
    }
}
