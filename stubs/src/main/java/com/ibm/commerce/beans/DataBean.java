// Stand-in for the commerce server's data bean type: a bean the data bean manager activates.
package com.ibm.commerce.beans;

public interface DataBean {
}
