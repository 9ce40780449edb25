/*
 * Fetches the meta information of a file to be downloaded, for either a group file or a personal
 * file. The two public overloads check that fhash, dt and nid are present, pick the server URL
 * with the SDK constants' getDownloadUrl for that file, and delegate to the private four-argument
 * method. That method sends a GET for Download.getMetaInfo with the token and the three values in
 * the cookie header, parses a UTF-8 JSON body into DownloadGetMetaInfo and, for error codes the
 * checker accepts, repeats itself. Failures come back as errno and errmsg on the result rather
 * than as exceptions.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.CheckYunpanCode;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupDownloadFile;
import com.qihoo.yunpan.sdk.android.http.model.DownloadFileInfo;
import com.qihoo.yunpan.sdk.android.http.model.DownloadGetMetaInfo;
import com.qihoo.yunpan.sdk.android.http.parse.ParseJsonUtil;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/**
 * @ClassName: DownloadGetMeta
 * @Description: 获取下载文件的meta信息
 *
 */
public final class DownloadGetMeta {
  //获取下载文件的meta信息
  /**
   * 
   * @Title: doDownloadGetMeta
   * @Description: 获取下载文件的meta信息
   * @param fhash 文件hash
   * @param dt
   * @param nid
   * @param wurl  请求的服务器地址
   * @return DownloadGetMetaInfo
   */
  private DownloadGetMetaInfo doDownloadGetMeta(String fhash,String dt,String nid,String wurl){
        // Fresh result object; each failure branch below writes its code into it.
        DownloadGetMetaInfo downloadGetMetaInfo = new DownloadGetMetaInfo();
        try {
          // Stricter than the public overloads: empty strings are rejected here too, so an
          // overload given an empty fhash still ends with code 32 from this check.
          if(fhash!=null&&!fhash.equals("")&&dt!=null&&!dt.equals("")&&nid!=null&&!nid.equals("")&&wurl!=null&&!wurl.equals("")){
            HttpShotConnector httpShotConnector = new HttpShotConnector();
            URI uri = httpShotConnector.getRequestUri(wurl, "Download.getMetaInfo");
            if (uri != null) {
              
              Map<String,String>  parMap=new HashMap<String, String>();
              Map<String,String> head=new HashMap<String, String>();
              parMap.put("token", YunpanSDKConstants.getParameter_Token());
              parMap.put("fhash", fhash);
              parMap.put("dt", dt);
              parMap.put("nid", nid);
              // All four values, including the token, are sent as cookies rather than query
              // parameters.
              head=httpShotConnector.setCookieMap(head, parMap);
              
              HttpGet httpGet =new HttpGet(uri);
              httpGet =(HttpGet) httpShotConnector.setRequestHeaders(httpGet, head);
              ResponseContent res =httpShotConnector.getHttpResponse(httpGet) ;
              if(res!=null){
                // Requires a non-empty body and status 200; a 200 with no body is treated like an
                // HTTP failure and handled by the else branch.
                if(res.responseBytes!=null&&res.responseBytes.length>0&&res.httpStatus==200){
                  try {
                    String responeStr = new String(res.responseBytes,"UTF-8");
                    downloadGetMetaInfo = new ParseJsonUtil().parseDownloadGetMetaInfo(responeStr);
                  }catch (Exception e) {
                    SDKLogUtil.writeLog(e);
                    e.printStackTrace();
                    // A parse failure discards the partial result and reports code 22, which is
                    // itself retried if the checker accepts 22.
                    downloadGetMetaInfo = new DownloadGetMetaInfo();
                    downloadGetMetaInfo.errno = "22";
                    downloadGetMetaInfo.errmsg = TransferStatus
                        .getErrorContentMessage(downloadGetMetaInfo.errno);
                  }
                  
                  //按错误码判断是否需要重新请求
                  if(downloadGetMetaInfo!=null&&downloadGetMetaInfo.errno!=null&&!downloadGetMetaInfo.errno.equals("0")){
                    boolean check =  new CheckYunpanCode().checkErrorCode(downloadGetMetaInfo.errno);
                    if(check){
                      // Retry by recursion with identical arguments; the nested call's result,
                      // success or failure, becomes this call's result, and repetition goes on as
                      // long as the checker keeps accepting the returned code.
                      downloadGetMetaInfo = doDownloadGetMeta(fhash,dt,nid,wurl);
                    }
                  }
                  
                }else{
                  //如果响应码是非200则使用公共的响应码解析返回
                  if(res.errno!=null&&!res.errno.equals("")){
                    downloadGetMetaInfo.errno = res.errno;
                    downloadGetMetaInfo.errmsg = res.errmsg;
                  }else{
                    // Without an errno from the connector, the code is derived from the HTTP
                    // status alone.
                    downloadGetMetaInfo.errno = ErrorContentHash.getHttpErrorCode(res.httpStatus);
                    downloadGetMetaInfo.errmsg = TransferStatus.getErrorContentMessage(downloadGetMetaInfo.errno);
                  }
                }
              }else{
                // Code 10 marks a null response from the connector.
                downloadGetMetaInfo.errno = "10";
                downloadGetMetaInfo.errmsg = TransferStatus
                    .getErrorContentMessage(downloadGetMetaInfo.errno);
              }
            }else{
              // A URI that could not be built is reported with code 70, the same code the catch
              // blocks use.
              downloadGetMetaInfo.errno = "70";
              downloadGetMetaInfo.errmsg = TransferStatus
                  .getErrorContentMessage(downloadGetMetaInfo.errno);
            }
          }else{
            downloadGetMetaInfo.errno = "32";
            downloadGetMetaInfo.errmsg = TransferStatus
                .getErrorContentMessage(downloadGetMetaInfo.errno);
          }
        }catch(java.lang.OutOfMemoryError e){
          SDKLogUtil.writeLog(e);
          e.printStackTrace();
          downloadGetMetaInfo.errno = "70";
          downloadGetMetaInfo.errmsg = TransferStatus
              .getErrorContentMessage(downloadGetMetaInfo.errno);
        }catch (Exception e) {
          SDKLogUtil.writeLog(e);
          e.printStackTrace();
          downloadGetMetaInfo.errno = "70";
          downloadGetMetaInfo.errmsg = TransferStatus.getErrorContentMessage(downloadGetMetaInfo.errno);
        }
        return downloadGetMetaInfo;
  }
  
  /**
   * 
   * @Title: doDownloadGetMeta
   * @Description: 获取群组文件meta信息
   * @param downloadFile
   * @return  DownloadGetMetaInfo
   */
  public DownloadGetMetaInfo doDownloadGetMeta(GroupDownloadFile downloadFile){
    // These null checks run before the server URL is looked up, so getDownloadUrl is never reached
    // with a null downloadFile.
    DownloadGetMetaInfo downloadGetMetaInfo = new DownloadGetMetaInfo();
    try {
          if(downloadFile!=null&&downloadFile.fhash!=null&&downloadFile.dt!=null&&downloadFile.nid!=null){
            // The server URL comes from the group file itself through getDownloadUrl; if it is
            // null or empty, the private method answers code 32.
            downloadGetMetaInfo = doDownloadGetMeta(downloadFile.fhash,downloadFile.dt,downloadFile.nid,YunpanSDKConstants.getDownloadUrl(downloadFile));            
          }else{
            downloadGetMetaInfo.errno = "32";
            downloadGetMetaInfo.errmsg = TransferStatus
                .getErrorContentMessage(downloadGetMetaInfo.errno);
          }
    }catch(java.lang.OutOfMemoryError e){
      SDKLogUtil.writeLog(e);
      e.printStackTrace();
      downloadGetMetaInfo.errno = "70";
      downloadGetMetaInfo.errmsg = TransferStatus
          .getErrorContentMessage(downloadGetMetaInfo.errno);
    }catch (Exception e) {
      SDKLogUtil.writeLog(e);
      e.printStackTrace();
      downloadGetMetaInfo.errno = "70";
      downloadGetMetaInfo.errmsg = TransferStatus.getErrorContentMessage(downloadGetMetaInfo.errno);
    }
      return downloadGetMetaInfo;
  }
  
  /**
   * 
   * @Title: doDownloadGetMeta
   * @Description: 获取个人下载文件的meta信息
   * @param downloadFileInfo  个人下载文件信息
   * @return DownloadGetMetaInfo
   */
  public DownloadGetMetaInfo doDownloadGetMeta(DownloadFileInfo downloadFileInfo){
    DownloadGetMetaInfo downloadGetMetaInfo = new DownloadGetMetaInfo();
    try {
          // Same null checks as the group overload; empty strings pass here and are rejected by
          // the private method.
          if(downloadFileInfo!=null&&downloadFileInfo.fhash!=null&&downloadFileInfo.dt!=null&&downloadFileInfo.nid!=null){
            // getDownloadUrl chooses the server from the personal file record, so the same private
            // request serves both kinds of file.
            downloadGetMetaInfo = doDownloadGetMeta(downloadFileInfo.fhash, downloadFileInfo.dt,  downloadFileInfo.nid,YunpanSDKConstants.getDownloadUrl(downloadFileInfo));
          }else{
            downloadGetMetaInfo.errno = "32";
            downloadGetMetaInfo.errmsg = TransferStatus
                .getErrorContentMessage(downloadGetMetaInfo.errno);
          }
    }catch(java.lang.OutOfMemoryError e){
      SDKLogUtil.writeLog(e);
      e.printStackTrace();
      downloadGetMetaInfo.errno = "70";
      downloadGetMetaInfo.errmsg = TransferStatus
          .getErrorContentMessage(downloadGetMetaInfo.errno);
    }catch (Exception e) {
      SDKLogUtil.writeLog(e);
      e.printStackTrace();
      downloadGetMetaInfo.errno = "70";
      downloadGetMetaInfo.errmsg = TransferStatus.getErrorContentMessage(downloadGetMetaInfo.errno);
    }
      return downloadGetMetaInfo;
  }
}
