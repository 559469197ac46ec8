/*
 * Plain holder of five strings for one listed app: appName, storeLink, arrangeId, accountNo and
 * attachment. Only the first three have getters, and each field is null until its setter runs.
 */
package ml.autoliker.machine.helpers;

/**
 * One entry of the server's app list.
 */
public class AppItem {
    private String appName, storeLink, arrangeId, accountNo, attachment;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getStoreLink() {
        return storeLink;
    }

    public void setStoreLink(String storeLink) {
        this.storeLink = storeLink;
    }

    public String getArrangeId() {
        return arrangeId;
    }

    public void setArrangeId(String arrangeId) {
        this.arrangeId = arrangeId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
