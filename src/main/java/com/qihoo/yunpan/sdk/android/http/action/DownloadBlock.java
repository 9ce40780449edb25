/*
 * Downloads one block of a file and writes it into a local file at the block's offset.
 * doDownloadBlock sends a GET for method Download.downloadBlock to the given server URL, with the
 * token, file name, block hash, dt and encrypt=1 passed through the cookie header. A 200 body is
 * AES-decrypted, its length compared with the block size and, when checkData is on, its SHA-1
 * compared with the block hash; only then is it written through a RandomAccessFile opened
 * read-write. The outcome is returned as a GeneralInfo whose errno is 0 on success or the failure
 * code set in the branch that stopped it.
 */
package com.qihoo.yunpan.sdk.android.http.action;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.HttpShotConnector;
import com.qihoo.yunpan.sdk.android.http.ResponseContent;
import com.qihoo.yunpan.sdk.android.http.model.BlockInfo;
import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;
import com.qihoo.yunpan.sdk.android.model.ErrorContentHash;
import com.qihoo.yunpan.sdk.android.task.TransferStatus;
import com.qihoo.yunpan.sdk.android.util.AesYunpanUtil;
import com.qihoo.yunpan.sdk.android.util.SDKLogUtil;
import com.qihoo.yunpan.sdk.android.util.SHA1Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

/**
 * 获取服务器文件数据(下载文件块)
 *
 */
public final class DownloadBlock {

  //是否校验数据
  private boolean checkData=false;
  public boolean isCheckData() {
    return checkData;
  }
  /**
   * Turns on the SHA-1 comparison in checkDataFuc; with the default false, any decrypted body of
   * the right length is written unchecked.
   */
  public void setCheckData(boolean checkData) {
    this.checkData = checkData;
  }
  
  /**
   * 
   * @Title: doDownloadBlock
   * @Description: 获取服务器文件数据(下载文件块)
   * @return GeneralInfo
   */
  public GeneralInfo doDownloadBlock(String fname,String localPath,String wurl,BlockInfo blockInfo){
    GeneralInfo generalInfo=new GeneralInfo();
    RandomAccessFile raf=null;
    try {
      // Rejects null or empty fname, localPath and wurl; bhash and dt only need to be non-null,
      // and any failing check yields code 32.
      if(fname!=null&&!fname.equals("")&&localPath!=null&&!localPath.equals("")&&wurl!=null&&!wurl.equals("")&&blockInfo!=null&&blockInfo.bhash!=null&&blockInfo.dt!=null){
        HttpShotConnector httpShotConnector = new HttpShotConnector();
        URI uri = httpShotConnector.getRequestUri(wurl, "Download.downloadBlock");
        
        if (uri != null) {
          
          Map<String,String>  parMap=new HashMap<String, String>();
          Map<String,String> head=new HashMap<String, String>();
          parMap.put("token", YunpanSDKConstants.getParameter_Token());
          parMap.put("fname", fname);
          parMap.put("bhash", blockInfo.bhash);
          parMap.put("dt", blockInfo.dt);
          // encrypt=1 goes with the response being AES-decrypted below before any size or hash
          // check.
          parMap.put("encrypt", "1");
          
          head=httpShotConnector.setCookieMap(head, parMap);
          
          HttpGet httpGet =new HttpGet(uri);
          httpGet =(HttpGet) httpShotConnector.setRequestHeaders(httpGet, head);
          ResponseContent res=httpShotConnector.getHttpResponse(httpGet);
          if(res!=null){  
            if(res.httpStatus==200){
              res.responseBytes=new AesYunpanUtil().doAesDecrypt(res.responseBytes);
              // The size check uses the decrypted length: for a block with bsize 4096, a decrypted
              // body of 4095 bytes gives code 43 without touching the local file.
              if(res.responseBytes!=null&&res.responseBytes.length==blockInfo.bsize&&checkDataFuc(res.responseBytes,blockInfo.bhash)){
                // localPath was already checked non-empty, so this opens or creates the file
                // rather than returning null; a missing directory surfaces as
                // FileNotFoundException and code 31.
                raf  = getRandomAccessFile(localPath);
                if(raf!=null){
                  try {
                    // Seeking past the current end grows the file when written, so blocks can
                    // arrive in any order and each lands at its own boffset.
                    raf.seek(blockInfo.boffset);   
                    raf.write(res.responseBytes);
                    raf.close();
                    generalInfo.errno="0";
                  } catch (Exception e) {
                    SDKLogUtil.writeLog(e);
                    e.printStackTrace();
                    // Seek or write failures are caught here and reported as code 42 instead of
                    // reaching the outer handlers.
                    generalInfo.errno="42";
                    generalInfo.errmsg=TransferStatus.getErrorContentMessage(generalInfo.errno);
                  }
                }
              }else{
                generalInfo.errno="43";
                generalInfo.errmsg=TransferStatus.getErrorContentMessage(generalInfo.errno);
              }
            }else{
              if(res.errno!=null&&!res.errno.equals("")){
                generalInfo.errno=res.errno;
                generalInfo.errmsg=res.errmsg;
              }else{
                generalInfo.errno=ErrorContentHash.getHttpErrorCode(res.httpStatus);
                generalInfo.errmsg=TransferStatus.getErrorContentMessage(generalInfo.errno);
              }
            }
          }else{
            generalInfo.errno="10";
            generalInfo.errmsg=TransferStatus.getErrorContentMessage(generalInfo.errno);
          }
        }else{
          generalInfo.errno="40";
          generalInfo.errmsg=TransferStatus.getErrorContentMessage(generalInfo.errno);
        }
      }else{
        generalInfo.errno="32";
        generalInfo.errmsg=TransferStatus.getErrorContentMessage(generalInfo.errno);
      }
    }catch (FileNotFoundException e) {
      SDKLogUtil.writeLog(e);
      e.printStackTrace();
      generalInfo.errno="31";
      generalInfo.errmsg=TransferStatus.getErrorContentMessage(generalInfo.errno);
    }catch(java.lang.OutOfMemoryError e){        
      SDKLogUtil.writeLog(e);
      e.printStackTrace();
      // Out of memory requests a garbage collection before reporting code 40.
      System.gc();
      generalInfo.errno="40";
      generalInfo.errmsg=TransferStatus.getErrorContentMessage(generalInfo.errno);
    }catch (Exception e) {
      SDKLogUtil.writeLog(e);
      e.printStackTrace();
      generalInfo.errno="40";
      generalInfo.errmsg=TransferStatus.getErrorContentMessage(generalInfo.errno);
    }finally{
      // Closes the file on every path that opened it; on success it was already closed inside the
      // write block, and closing again has no effect.
      if(raf!=null){
        try {
          raf.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return generalInfo;
  }

  /**
   * 
   * @Title: checkDataFuc
   * @Description: 校验Data的有效性
   * @return boolean
   */
  private boolean checkDataFuc(byte[] resByte,String bhash){
    // Starts true so that, with checking off, every body passes.
    boolean flg=true;
    if(checkData){
      String data=null;
      if(resByte!=null&&bhash!=null&&!bhash.equals("")){
        data=SHA1Util.SHA1EncodeHex(resByte);
        // Hex digests are compared case-insensitively; with checking on, a null or empty bhash or
        // a null digest fails the check.
        if(data==null||!data.toLowerCase().equals(bhash.toLowerCase())){
          flg=false;
        }
      }else{
        flg=false;
      }
    }
    return flg;
  }
  
  /**
   * 
   * @Title: getRandomAccessFile
   * @Description: 获取RandomAccessFile
   * @param localPath
   * @return  RandomAccessFile
   * @throws FileNotFoundException 
   */
  public  RandomAccessFile getRandomAccessFile(String localPath) throws FileNotFoundException{
    RandomAccessFile raf=null;
    if(localPath!=null&&!localPath.equals("")){
      raf  = new RandomAccessFile(localPath,"rw");
    }
    return raf;
  }
  
  
}
