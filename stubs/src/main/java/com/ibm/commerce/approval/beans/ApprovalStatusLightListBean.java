// Stand-in for the approval framework's list bean of approval requests, searched by status, task, id, members and date.
package com.ibm.commerce.approval.beans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.ibm.commerce.beans.SortedListBean;

import stubs.HostData;

public class ApprovalStatusLightListBean extends SortedListBean {

    private String languageId;
    private String startIndex;
    private String hitsPerPage;
    private String forWhom;
    private String status;
    private String flowTypeId;
    private String aprvstatusId;
    private String submitterId;
    private String approverId;
    private String dateOp;
    private String submitTime;
    private String numberOfHits;
    private String numberOfDistinctApprovers;
    private ApprovalStatusLightDataBean[] approvalStatusBeans;

    /**
     * The approval requests matching every criterion set (forWhom "S": those the user submitted; "A": all, the
     * approvers' view), sorted, then the page from startIndex of hitsPerPage. The hit count and the number of
     * distinct approvers are counted over all matches unless the caller gave the hit count.
     */
    public void populate() {
        List<Object> criteria = new ArrayList<Object>();
        String[] names = { "status", "flowTypeId", "id", "submitterId", "approverId" };
        String[] values = { status, flowTypeId, aprvstatusId, submitterId, approverId };
        for (int i = 0; i < names.length; i++) {
            if (values[i] != null && values[i].length() > 0) {
                criteria.add(names[i]);
                criteria.add(values[i]);
            }
        }
        Long user = getCommandContext() == null ? null : getCommandContext().getUserId();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<ApprovalStatusLightDataBean> matches = new ArrayList<ApprovalStatusLightDataBean>();
        // Rows come from host records held in memory and are filtered, sorted and paged here in
        // Java, where the real list bean runs a query against the commerce database.
        for (ApprovalStatusLightDataBean approval : HostData.select(ApprovalStatusLightDataBean.class, criteria.toArray())) {
            if ("S".equals(forWhom) && !approval.getSubmitterId().equals(user)) {
                continue;
            }
            if (dateOp != null && submitTime != null && !compare(day.format(approval.getSubmitTime()).compareTo(submitTime))) {
                continue;
            }
            matches.add(approval);
        }
        boolean byApprover = getSortAtt() != null && "T6".equals(getSortAtt().getTableAlias());
        sort(matches, "APRVSTATUS_ID", "id", "LOGONID", byApprover ? "approverName" : "submitterName", "DESCRIPTION", "flowTypeDesc",
                "SUBMITTIME", "submitTime", "ACTIONTIME", "approveTime");
        if (numberOfHits == null) {
            Set<Long> approvers = new HashSet<Long>();
            for (ApprovalStatusLightDataBean approval : matches) {
                approvers.add(approval.getApproverId());
            }
            numberOfHits = String.valueOf(matches.size());
            numberOfDistinctApprovers = String.valueOf(approvers.size());
        }
        int from = startIndex == null ? 0 : Math.min(Integer.parseInt(startIndex), matches.size());
        int to = hitsPerPage == null ? matches.size() : Math.min(from + Integer.parseInt(hitsPerPage), matches.size());
        approvalStatusBeans = matches.subList(from, to).toArray(new ApprovalStatusLightDataBean[0]);
    }

    /** Whether the order of a request's day against the searched day satisfies the date operator. */
    private boolean compare(int order) {
        return "=".equals(dateOp) ? order == 0 : "<".equals(dateOp) ? order < 0 : "<=".equals(dateOp) ? order <= 0
                : ">".equals(dateOp) ? order > 0 : ">=".equals(dateOp) && order >= 0;
    }

    public ApprovalStatusLightDataBean[] getApprovalStatusBeans() {
        return approvalStatusBeans;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public String getHitsPerPage() {
        return hitsPerPage;
    }

    public void setHitsPerPage(String hitsPerPage) {
        this.hitsPerPage = hitsPerPage;
    }

    public String getForWhom() {
        return forWhom;
    }

    public void setForWhom(String forWhom) {
        this.forWhom = forWhom;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFlowTypeId() {
        return flowTypeId;
    }

    public void setFlowTypeId(String flowTypeId) {
        this.flowTypeId = flowTypeId;
    }

    public String getAprvstatusId() {
        return aprvstatusId;
    }

    public void setAprvstatusId(String aprvstatusId) {
        this.aprvstatusId = aprvstatusId;
    }

    public String getSubmitterId() {
        return submitterId;
    }

    public void setSubmitterId(String submitterId) {
        this.submitterId = submitterId;
    }

    public String getApproverId() {
        return approverId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public String getDateOp() {
        return dateOp;
    }

    public void setDateOp(String dateOp) {
        this.dateOp = dateOp;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getNumberOfHits() {
        return numberOfHits;
    }

    public void setNumberOfHits(String numberOfHits) {
        this.numberOfHits = numberOfHits;
    }

    public String getNumberOfDistinctApprovers() {
        return numberOfDistinctApprovers;
    }

    public void setNumberOfDistinctApprovers(String numberOfDistinctApprovers) {
        this.numberOfDistinctApprovers = numberOfDistinctApprovers;
    }
}
