// Stand-in for the Kingdee Cosmic platform: the interface by which the platform calls a web API plug-in.
package kd.bos.bill;

import java.util.Map;

import kd.bos.entity.api.ApiResult;

public interface IBillWebApiPlugin {

    ApiResult doCustomService(Map<String, Object> params);
}
