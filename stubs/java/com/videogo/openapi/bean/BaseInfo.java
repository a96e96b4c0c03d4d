// Stand-in for the EZVIZ Open SDK (not served by any registry): base of request beans; fields annotated with
// @HttpParam become the request parameters.
package com.videogo.openapi.bean;

public class BaseInfo {
}
