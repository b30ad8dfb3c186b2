// Stand-in for the commerce server's forum message data bean: one message of an auction's forum, keyed by its id.
package com.ibm.commerce.negotiation.beans;

import java.sql.Timestamp;

public class ForumMessageDataBean {

    private String msgId;
    private String rootMsgId;
    private String parentMsgId;
    private String forumId;
    private String msgSubject;
    private String msgBody;
    private String posterId;
    private Timestamp postTimeInEJBType;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getRootMsgId() {
        return rootMsgId;
    }

    public void setRootMsgId(String rootMsgId) {
        this.rootMsgId = rootMsgId;
    }

    public String getParentMsgId() {
        return parentMsgId;
    }

    public void setParentMsgId(String parentMsgId) {
        this.parentMsgId = parentMsgId;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getMsgSubject() {
        return msgSubject;
    }

    public void setMsgSubject(String msgSubject) {
        this.msgSubject = msgSubject;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    /** The user who posted the message. */
    public String getPosterId() {
        return posterId;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public Timestamp getPostTimeInEJBType() {
        return postTimeInEJBType;
    }

    public void setPostTimeInEJBType(Timestamp postTimeInEJBType) {
        this.postTimeInEJBType = postTimeInEJBType;
    }
}
