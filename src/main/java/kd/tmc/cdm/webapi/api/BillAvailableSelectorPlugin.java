/*
 * Serves a web API that lists usable bills for one company, found by exact name. doCustomService
 * turns the request map into one filter array: three fixed filters on company, bill status and
 * transaction status, plus optional business-date and expiry-date ranges. buildResult runs that
 * same array against the receivable bill entity and, unless the pool flag turns it off, the pool
 * bill query entity, appending to one shared list. Failures come back as ApiResult codes, not
 * exceptions.
 */
package kd.tmc.cdm.webapi.api;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.bill.IBillWebApiPlugin;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.api.ApiResult;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.StringUtils;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.cdm.webapi.bizdto.BillAvaliableDto;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

/**
 * 可用票据选择器查询
 */
public class BillAvailableSelectorPlugin implements IBillWebApiPlugin {


  /**
   * Only an exception (code 2000, including a date that does not fit the pattern) sets success to
   * false; a missing company name (2001) and an empty result (2002) still report success with a
   * code.
   */
  @Override
  public ApiResult doCustomService(Map<String, Object> params) {
    ApiResult result = new ApiResult();
    result.setSuccess(true);
    try {
      String companyName = (String) params.get("companyName");
      if (StringUtils.isEmpty(companyName)){
        result.setErrorCode("2001");
        result.setMessage(ResManager.loadKDString("公司名称不能为空。", "BillAvailableSelectorPlugin_1", "tmc-cdm-webapi", new Object[0]));
        return result;
      }
      // Slots 0 to 2 hold the fixed filters, 3 and 4 the business-date range, 5 and 6 the expiry
      // range; a slot stays null when its parameter is blank, and slots 7 to 9 are never filled.
      QFilter[] qFilters = new QFilter[10];
      // A string not in this pattern makes parse throw ParseException, which the outer catch turns
      // into code 2000.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String hasPool = (String) params.get("hasPool");
      String bizDateStartStr = (String) params.get("bizDateStart");
      if (!StringUtils.isEmpty(bizDateStartStr)){
        Date bizDateStart = dateFormat.parse(bizDateStartStr);
        // Starts use greater-or-equal and ends less-than, so each range is half-open: a bill dated
        // exactly at bizDateEnd is left out.
        QFilter bizDateFilter = new QFilter("bizdate", QCP.large_equals, bizDateStart);
        qFilters[3] = bizDateFilter;
      }
      String bizDateEndStr = (String) params.get("bizDateEnd");
      if (!StringUtils.isEmpty(bizDateEndStr)){
        Date bizDateEnd = dateFormat.parse(bizDateEndStr);
        QFilter bizDateFilter = new QFilter("bizdate", QCP.less_than, bizDateEnd);
        qFilters[4] = bizDateFilter;
      }

      String draftBillExpireDateStrStart = (String) params.get("draftBillExpireDateStart");
      if (!StringUtils.isEmpty(draftBillExpireDateStrStart)){
        Date draftBillExpireDateStart = dateFormat.parse(draftBillExpireDateStrStart);
        QFilter draftBillExpireDateFilter = new QFilter("draftbillexpiredate", QCP.large_equals, draftBillExpireDateStart);
        qFilters[5] = draftBillExpireDateFilter;
      }

      String draftBillExpireDateStrEnd = (String) params.get("draftBillExpireDateEnd");
      if (!StringUtils.isEmpty(draftBillExpireDateStrEnd)){
        Date draftBillExpireDateEnd = dateFormat.parse(draftBillExpireDateStrEnd);
        QFilter draftBillExpireDateFilter = new QFilter("draftbillexpiredate", QCP.less_than, draftBillExpireDateEnd);
        qFilters[6] = draftBillExpireDateFilter;
      }


      // Only an absent parameter defaults to including the pool; an empty string stays as is and
      // later fails the "1"/"true" test.
      if (hasPool == null) {
        hasPool = Boolean.TRUE.toString();
      }

      // When no organisation has this name the company filter falls back to 0 instead of failing.
      DynamicObject bosOrg = TmcDataServiceHelper.loadSingle("bos_org", "id", new QFilter[]{new QFilter("name", QCP.equals, companyName)});
      QFilter companyFilter = new QFilter("company", QCP.equals, bosOrg == null ? 0 : bosOrg.getPkValue());
      QFilter draftbillstatusFilter = new QFilter("draftbillstatus", QCP.equals, "registered");
      QFilter draftbilltranstatusFilter = new QFilter("draftbilltranstatus", QCP.equals, "success");
      qFilters[0] = companyFilter;
      qFilters[1] = draftbillstatusFilter;
      qFilters[2] = draftbilltranstatusFilter;
      List<BillAvaliableDto> entityList = new ArrayList<>();

      //应收票据查询
      buildResult(qFilters, entityList, "cdm_receivablebill");
      //票据池
      if ("1".equals(hasPool) || Boolean.TRUE.toString().equals(hasPool)) {
        // The test is case-sensitive, so "TRUE" or "yes" skip the pool; pool bills are appended
        // after receivable ones.
        buildResult(qFilters, entityList, "cdm_pooldraftbill_query");
      }

      // The empty list is still set as data, so callers get code 2002, success true and an empty
      // array.
      if (entityList.isEmpty()){
        result.setErrorCode("2002");
        result.setMessage(ResManager.loadKDString("无可用票据", "BillAvailableSelectorPlugin_2", "tmc-cdm-webapi", new Object[0]));
      }
      result.setData(entityList);
    } catch (Exception e) {
      result.setSuccess(false);
      result.setErrorCode("2000");
      result.setMessage(ResManager.loadKDString(String.format("BillAvailableSelectorPlugin has err: %s", e.getMessage()), "BillAvailableSelectorPlugin_3", "tmc-cdm-webapi", new Object[0]));
    }
    return result;
  }

  /**
   * Queries ids only, then reloads those ids as full bills of the same entity so the bill type and
   * endorsement entries can be read; each bill becomes one DTO appended to entityList, and nothing
   * is added when no rows match.
   */
  private void buildResult(QFilter[] qFilters, List<BillAvaliableDto> entityList, String entityName) {
    DynamicObjectCollection billObjects = QueryServiceHelper.query(entityName, "id", qFilters);
    if (!billObjects.isEmpty()) {
      List<Object> pkArr = new ArrayList<>();
      billObjects.forEach(billObj -> pkArr.add(billObj.get("id")));
      DynamicObject[] bills = TmcDataServiceHelper.load(pkArr.toArray(), EntityMetadataCache.getDataEntityType(entityName));
      for (DynamicObject bill : bills) {
        BillAvaliableDto entity = new BillAvaliableDto();
        entity.setBillNo(bill.getString("billno"));
        entity.setDraftBillNo(bill.getString("draftbillno"));
        entity.setBizDate(bill.getDate("bizdate"));

        DynamicObject dynamicObject = bill.getDynamicObject("draftbilltype");
        if (dynamicObject != null ) {
          entity.setDraftbilltype(dynamicObject.getString("name"));
        }

        DynamicObjectCollection backInfoObjs = bill.getDynamicObjectCollection("endorseentry");
        List<BillAvaliableDto.BackInfoEntity> infoEntitys = new ArrayList<>();
        backInfoObjs.forEach(backInfoObj -> {
          if (backInfoObj == null) {
            return;
          }
          BillAvaliableDto.BackInfoEntity backInfoEntity = new BillAvaliableDto.BackInfoEntity();
          // The entry date prefers the sign date, falls back to the pledge release date, and stays
          // unset when both are null.
          if (backInfoObj.getDate("signdate") != null) {
            backInfoEntity.setBizDate(backInfoObj.getDate("signdate"));
          }else if (backInfoObj.getDate("pledgereleasedate") != null) {
            backInfoEntity.setBizDate(backInfoObj.getDate("pledgereleasedate"));
          }
          backInfoEntity.setBillOpType(backInfoObj.getString("endorsetype"));
          infoEntitys.add(backInfoEntity);
        });
        entity.setBackInfoList(infoEntitys);
        entityList.add(entity);
      }
    }
  }
}
