/*
 * Holds app version-update info as strings, including the force-update flag.
 */
package com.quabetra.star.observatory.tools.appupdate;

public class FEVersionUpdateEntity {

    public String versionNumber;
    public String versionUrl;
    public String versionRemark;
    public String forceUpdate;

}
