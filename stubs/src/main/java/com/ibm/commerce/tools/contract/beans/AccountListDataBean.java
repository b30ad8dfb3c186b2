// Stand-in for the commerce contract tools' account list bean: the accounts of the host data, split by the delete mark.
package com.ibm.commerce.tools.contract.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class AccountListDataBean extends SmartDataBeanImpl {

    private String accountNameLike;
    private AccountDataBean[] accountList;
    private AccountDataBean[] markForDeleteAccountList;

    public String getAccountNameLike() {
        return accountNameLike;
    }

    /** An SQL LIKE pattern for the account name: % any text, _ any one character. */
    public void setAccountNameLike(String accountNameLike) {
        this.accountNameLike = accountNameLike;
    }

    public AccountDataBean[] getAccountList() {
        return accountList;
    }

    public AccountDataBean[] getMarkForDeleteAccountList() {
        return markForDeleteAccountList;
    }

    public void populate() {
        Pattern like = accountNameLike == null ? null : Pattern.compile(
                ("\\Q" + accountNameLike + "\\E").replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"), Pattern.DOTALL);
        List<AccountDataBean> active = new ArrayList<AccountDataBean>();
        List<AccountDataBean> deleted = new ArrayList<AccountDataBean>();
        for (AccountDataBean account : HostData.all(AccountDataBean.class)) {
            String name = account.getAccountName();
            if (like == null || (name != null && like.matcher(name).matches())) {
                (account.getMarkForDelete() ? deleted : active).add(account);
            }
        }
        accountList = active.toArray(new AccountDataBean[active.size()]);
        markForDeleteAccountList = deleted.toArray(new AccountDataBean[deleted.size()]);
    }
}
