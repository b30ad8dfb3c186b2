// Stand-in for the application server's factory of in-process application management.
package com.ibm.websphere.management.application;

public class AppManagementBaseFactory {

    public static AppManagement createLocalAppManagementImpl() {
        return AppManagement.cell();
    }
}
